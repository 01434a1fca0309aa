/*
 * Holds one alert-type row: the type label, its count and the clickable layout. ButterKnife looks
 * all three up in the constructor so the presenter can set text and click handling directly.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertTypeViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.emergencyalert)
    TTextViewSfUiText emergencyalert;
    @BindView(R.id.emergencycount)
    TTextViewSfUiText emergencycount;
    @BindView(R.id.alertvehiclelayout)
    LinearLayout alertvehiclelayout;

    public AlertTypeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
