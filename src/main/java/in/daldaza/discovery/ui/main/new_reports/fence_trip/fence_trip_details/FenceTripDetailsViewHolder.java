/*
 * Holds one row's views, looked up once when the holder is made, so binding a row only sets their
 * contents. The fields are package-private, so code in this package, such as the presenter's
 * onBindViewHolder, can reach them.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class FenceTripDetailsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.placename)
    TextView placename;
    @BindView(R.id.datetime)
    TextView datetime;
    @BindView(R.id.haltTime)
    TextView haltTime;
    @BindView(R.id.distence)
    TextView distence;
    @BindView(R.id.delaytimesecondary)
    TextView delaytimesecondary;

    public FenceTripDetailsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
