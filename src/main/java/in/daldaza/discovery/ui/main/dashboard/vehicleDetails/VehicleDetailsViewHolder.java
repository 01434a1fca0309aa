/*
 * Holds the views of one row of the vehicle summary list. ButterKnife.bind fills the @BindView
 * fields from the row view through the matching binding class, and the presenter's
 * onBindViewHolder then sets their text, colours and visibility.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class VehicleDetailsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.timedelay)
    TextView timedelay;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.timedelay1)
    TextView timedelay1;
    @BindView(R.id.baseView)
    View baseView;
    @BindView(R.id.point)
    View point;

    public VehicleDetailsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
