/*
 * Holds one renewal vehicle row's views, bound by ButterKnife from the inflated item layout in the
 * constructor. The fields are package-private so RenewalVehiclePresenter can fill them directly
 * when the adapter binds a row.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class RenewalVehicleViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.vehiclenumber)
    TextView vehiclenumber;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.count)
    TTextViewSfUiText count;
    @BindView(R.id.alertvehiclelayout)
    LinearLayout alertvehiclelayout;
    @BindView(R.id.vehImage)
    ImageView vehImage;
    public RenewalVehicleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
