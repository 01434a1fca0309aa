/*
 * Holds the vehicle number, date, count and row layout views of one alert vehicle row; the
 * presenter fills these views and sets the click listener on the layout.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertVehicleViewHolder  extends RecyclerView.ViewHolder {

    @BindView(R.id.vehiclenumber)
    TTextViewSfUiText vehiclenumber;

    @BindView(R.id.date)
    TTextViewSfUiText date;

    @BindView(R.id.count)
    TTextViewSfUiText count;

    @BindView(R.id.alertvehiclelayout)
    LinearLayout alertvehiclelayout;

    public AlertVehicleViewHolder(@NonNull View itemView) {
        super(itemView);
        // the loading row has none of a vehicle row's views
        if (itemView.findViewById(R.id.alertvehiclelayout) != null) {
            // Skipping the bind leaves all four fields null for loading rows, so only item rows
            // may reach the presenter.
            ButterKnife.bind(this, itemView);
        }
    }
}
