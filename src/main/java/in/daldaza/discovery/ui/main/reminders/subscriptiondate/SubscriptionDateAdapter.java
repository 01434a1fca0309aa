/*
 * Feeds a RecyclerView of reminder rows by asking the presenter for the row count and for the
 * binding of each row, so the presenter's list is the only data source. The adapter itself only
 * chooses and inflates row layouts. A change the presenter makes to its list appears once the
 * adapter is notified.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

/**
 * Adapter class related to reminder data.
 */
public class SubscriptionDateAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private SubscriptionDatePresenter presenter;
    private Context context;

    //constructor initializing variables.
    public SubscriptionDateAdapter(SubscriptionDatePresenter presenter, Context context, LayoutInflater inflater) {
        this.inflater = inflater;
        this.presenter = presenter;
        this.context = context;
    }

    //creates the view for each recycler view item.
    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 0 gets the reminder row layout and any other type gets the loading layout;
        // passing false lets RecyclerView attach the inflated row to the parent itself.
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_reminder, parent, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new SubscriptionViewHolder(view);
    }

    //binding process is done in presenter.
    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        // The presenter indexes its own list with this position, so the count returned below must
        // match that list's size.
        presenter.onBindViewHolder(holder, position);
    }

    //gets the count of data list.
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
