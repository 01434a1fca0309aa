/*
 * Holds one reminder row's title, date and outer layout views. ButterKnife binds them when the
 * holder is built, so the presenter can set text, background and click handling directly.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

/**
 * This is the ViewHolder class for Reminder RecyclerView
 */

public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TTextViewSfUiText title;


    @BindView(R.id.date)
    TTextViewSfUiText date;

    @BindView(R.id.outerlayout)
    LinearLayout outerlayout;


    public SubscriptionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }
}
