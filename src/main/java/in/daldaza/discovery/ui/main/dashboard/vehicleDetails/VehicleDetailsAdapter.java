/*
 * A RecyclerView adapter that only inflates rows and passes everything else to the presenter. The
 * presenter supplies the item count and binds each row by its position. View type 0 gets the
 * vehicle-details row layout, and any other type gets the loading layout.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;

public class VehicleDetailsAdapter extends RecyclerView.Adapter<VehicleDetailsViewHolder> {

    /**
     * The view type that selects the normal vehicle-details row in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private final LayoutInflater inflater;
    private VehicleDetailsPresenter presenter;
    private Context context;

    public VehicleDetailsAdapter(VehicleDetailsPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        // The inflater is created once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public VehicleDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view;
        if (viewtype == VIEW_TYPE_ITEM) {
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            view = inflater.inflate(R.layout.inflate_vehicledetails, parent, false);
        } else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new VehicleDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VehicleDetailsViewHolder holder, int position) {
        // The presenter fills the holder for this adapter position.
        presenter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the presenter, so notifyDataSetChanged must follow any change
        // to the presenter's data.
        return presenter.getItemCount();
    }
}
