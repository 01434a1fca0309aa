/*
 * Holds the views of one over-speed list row. ButterKnife binds them when the holder is created,
 * so the presenter's onBindViewHolder can fill them.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class OverSpeedReportViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.totalEvents)
    TextView totalEvents;
    @BindView(R.id.averageSpeedTv)
    TextView averageSpeedTv;
    @BindView(R.id.topSpeed)
    TextView topSpeed;
    @BindView(R.id.outerLayout)
    LinearLayout outerLayout;

    /**
     * Binding looks up each annotated id inside itemView, so the inflated row layout must contain
     * all of them.
     */
    public OverSpeedReportViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
