/*
 * Shows the subscription vehicle list in a RecyclerView by delegating row count and row filling to
 * VehiclePresenter, which owns the list; the adapter only inflates row layouts with the inflater
 * it was given.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import in.daldaza.discovery.R;

public class VehicleAdapter extends RecyclerView.Adapter<VehicleViewHolder>
{
    private static final int VIEW_TYPE_ITEM = 0;
    private VehiclePresenter presenter;
    private Context context;private final LayoutInflater inflater;
    @BindView(R.id.vehImage)
    ImageView vehImage;



    public VehicleAdapter(VehiclePresenter presenter, Context context, LayoutInflater inflater) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = inflater;
    }

    @Override
    public VehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // View type 0 inflates the vehicle row layout; any other type inflates the loading layout.
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.inflate_subs_vehicle, parent, false);
        }
        else {
            view = inflater.inflate(R.layout.inflate_loading, parent, false);
        }
        return new VehicleViewHolder(view);
    }
    @Override
    public void onBindViewHolder(VehicleViewHolder holder, int position) {
        // The presenter fills the holder from its list entry at this position and sets the row's
        // click handling.
        presenter.onBindViewHolder(holder,position);

    }
    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
