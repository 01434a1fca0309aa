/*
 * Holds the views of one crossing row. ButterKnife fills them from the inflated item, so the
 * presenter can set the status, date, connector, next status and delay directly.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class FenceReportDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.fenceName)
    TextView fenceName;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.kilometer)
    TextView kilometer;

    @BindView(R.id.delay)
    TextView delay;
    @BindView(R.id.inticView)
    View inticView;
    @BindView(R.id.lineView)
    View lineView;


    public FenceReportDetailsViewHolder(View itemView) {
        super(itemView);
        // The binding must run here, before the presenter touches any field in onBindViewHolder.
        ButterKnife.bind(this, itemView);
    }
}
