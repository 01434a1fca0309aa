/*
 * Holds one halt row's views, bound from the row layout when the holder is created, so the
 * presenter's onBindViewHolder can set their text and visibility directly.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class HaltReportDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * lineView, distence and delaytimesecondary show the gap to the next halt and are hidden on
     * the last row.
     */
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.placename)
    TextView placename;
    @BindView(R.id.delay)
    TextView delay;
    @BindView(R.id.distence)
    TextView distence;
    @BindView(R.id.delaytimesecondary)
    TextView delaytimesecondary;
    public HaltReportDetailsViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
