/*
 * Holds the date, message and outer layout views of one alert details row, and binds them in the
 * constructor so an adapter can fill them directly.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertDetailsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.dateemergency)
    TTextViewSfUiText dateemergency;
    @BindView(R.id.message)
    TTextViewSfUiText message;

    @BindView(R.id.outerlayout)
    LinearLayout outerlayout;

    public AlertDetailsViewHolder(View itemView) {
        super(itemView);
        // Binding here means all three fields are set before any bind call reaches the holder.
        ButterKnife.bind(this, itemView);
    }
}
