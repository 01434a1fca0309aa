/*
 * Holds the six views of one fence report row, found once when the holder is created, so the
 * presenter's onBindViewHolder can fill them and attach the click listener.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class FenceReportViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.numofcerosses)
    TextView numofcerosses;
    @BindView(R.id.fence_status_image)
    ImageView fenceStatusImage;
    @BindView(R.id.statusTv)
    TextView statusTv;
    @BindView(R.id.outerLayout)
    LinearLayout outerLayout;

    public FenceReportViewHolder(View view) {
        super(view);
        // ButterKnife.bind fills the @BindView fields from this row view; until it runs, they are
        // null.
        ButterKnife.bind(this, view);
    }
}
