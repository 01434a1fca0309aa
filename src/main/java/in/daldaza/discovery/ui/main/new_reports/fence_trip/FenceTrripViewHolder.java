/*
 * Holds one fence-trip row's image, vehicle name, distance, time, trip count and clickable outer
 * layout. ButterKnife binds them in the constructor so FenceTripPresenter can fill them when the
 * row is bound.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class FenceTrripViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.kilometers)
    TextView kilometers;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.trips)
    TextView trips;
    @BindView(R.id.outerLayout)
    LinearLayout outerLayout;

    public FenceTrripViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }
}
