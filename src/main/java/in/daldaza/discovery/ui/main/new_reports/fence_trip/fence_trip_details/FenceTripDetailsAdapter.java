/*
 * Shows the report's rows in a RecyclerView without holding any row data itself. The presenter
 * supplies both the row count and the filling of each row, so the list changes only when the
 * presenter's data does and the fragment calls notifyAdapter.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class FenceTripDetailsAdapter extends RecyclerView.Adapter<FenceTripDetailsViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private FrnceTripDetailsPresenter presenter;
    private Context context;

    public FenceTripDetailsAdapter(FrnceTripDetailsPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FenceTripDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any view type other than VIEW_TYPE_ITEM gets the loading layout, and rows of both kinds
        // use the same holder class.
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_fence_trip_details, parent, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new FenceTripDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FenceTripDetailsViewHolder holder, int position) {
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }

}
