/*
 * Holds one halt report row's image, vehicle name, halt time, location count and clickable outer
 * layout. ButterKnife binds them when the row view is created, so the presenter can fill them.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class HaltReportViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.outerlayout)
    LinearLayout outerlayout;

    public HaltReportViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }
}
