/*
 * Holds the three text views and the divider of one idle report row; ButterKnife looks them up
 * once when the holder is created, so binding can set them directly.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class IdelReportDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.placename)
    TextView placename;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.delay)
    TextView delay;
    @BindView(R.id.lineView)
    View lineView;
    public IdelReportDetailsViewHolder(View itemView) {
        super(itemView);
        // Binding here fills the annotated fields from this row's view before the presenter writes
        // to them.
        ButterKnife.bind(this,itemView);
    }
}
