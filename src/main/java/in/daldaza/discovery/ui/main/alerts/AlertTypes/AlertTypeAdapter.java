/*
 * Adapts the alert-type list held by AlertTypePresenter to a RecyclerView. The presenter owns the
 * data and does the binding, so this adapter only inflates rows and forwards binding and counting
 * to it. Each created row is wrapped in an AlertTypeViewHolder, whose fields ButterKnife fills
 * from the inflated layout.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class AlertTypeAdapter extends RecyclerView.Adapter<AlertTypeViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private AlertTypePresenter presenter;
    private Context context;
    private final LayoutInflater inflater;

    public AlertTypeAdapter(AlertTypePresenter presenter, Context context, LayoutInflater inflater) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public AlertTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = null;
        // Only view type 0 gets the alert-type row layout; any other type gets the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            viewItem = inflater.inflate(R.layout.inflate_alert_type, parent, false);
        } else {
            viewItem = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new AlertTypeViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(AlertTypeViewHolder holder, int position) {
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the presenter's list, so new rows appear only after the
        // view calls notifyAdapter.
        return presenter.getItemCount();
    }
}
