/*
 * Connects the paged alert-detail list in AlertDetailPresenter to a RecyclerView. It inflates each
 * row and wraps it in an AlertDetailsViewHolder, and leaves counting and binding to the presenter,
 * which also sets each row's text and background. The row count therefore includes the presenter's
 * placeholder entry when one is present.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class AlertDetailsAdapter extends RecyclerView.Adapter<AlertDetailsViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private AlertDetailPresenter presenter;
    private Context context;
    private final LayoutInflater inflater;

    public AlertDetailsAdapter(AlertDetailPresenter presenter, Context context, LayoutInflater inflater) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public AlertDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem;
        // View type 0 uses the detail row layout; any other type uses the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            viewItem = inflater.inflate(R.layout.inflate_alert_details, parent, false);
        } else {
            viewItem = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new AlertDetailsViewHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(AlertDetailsViewHolder holder, int position) {
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
