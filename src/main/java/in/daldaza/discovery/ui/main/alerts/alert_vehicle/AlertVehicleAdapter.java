/*
 * Adapts the presenter's alert vehicle list to a RecyclerView. The presenter owns the rows and the
 * count; the adapter only picks a layout for each row and hands item rows back to the presenter to
 * fill.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class AlertVehicleAdapter extends RecyclerView.Adapter<AlertVehicleViewHolder>{

    private AlertVehiclePresenter presenter;
    private Context context;

    private final LayoutInflater inflater;
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    public AlertVehicleAdapter(AlertVehiclePresenter presenter, Context context, LayoutInflater inflater) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public AlertVehicleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Item rows use inflate_subs_vehicle and the trailing loading row uses inflate_loading.
        // Both get an AlertVehicleViewHolder, which binds its fields only for item rows.
        View view = viewType == VIEW_TYPE_ITEM ?inflater.inflate(R.layout.inflate_subs_vehicle, parent, false)
                : inflater.inflate(R.layout.inflate_loading, parent, false);

        return new AlertVehicleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AlertVehicleViewHolder holder, int position) {
        // The loading row is a placeholder with no vehicle views, so it is never passed to the
        // presenter.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            presenter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return presenter.isLoadingRow(position) ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
