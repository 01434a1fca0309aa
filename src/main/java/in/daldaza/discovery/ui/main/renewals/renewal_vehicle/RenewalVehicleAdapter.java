/*
 * Feeds the renewal vehicle list to a RecyclerView while keeping no data of its own. Item count
 * and row binding are both handed to RenewalVehiclePresenter, which owns the list, and this class
 * only inflates row views and wraps them in RenewalVehicleViewHolder.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import in.daldaza.discovery.R;

public class RenewalVehicleAdapter extends RecyclerView.Adapter<RenewalVehicleViewHolder> {
    private static final int VIEW_TYPE_ITEM = 0;
    private RenewalVehiclePresenter presenter;
    private Context context;
    private final LayoutInflater inflater;
    @BindView(R.id.vehImage)
    ImageView vehImage;


    public RenewalVehicleAdapter(RenewalVehiclePresenter presenter, Context context, LayoutInflater inflater){
        this.presenter=presenter;
        this.context=context;
        this.inflater=inflater;
    }



    @Override
    public RenewalVehicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = null;

        // getItemViewType is not overridden here, so RecyclerView passes its default type 0 and
        // the vehicle row layout is inflated.
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                view = inflater.inflate(R.layout.inflate_vehicles,parent,false);

                break;
            }

            default: {

                view = inflater.inflate(R.layout.inflate_loading, parent, false);
                break;
            }


        }

        return new RenewalVehicleViewHolder(view);

    }


    @Override
    public void onBindViewHolder(RenewalVehicleViewHolder holder, int position)
    {



        // The presenter writes text, colours, image and the click handler straight into the
        // holder's fields.
        presenter.onBindViewHolder(holder, position);


    }




    @Override
    public int getItemCount() {
        return presenter.getItemCount();
    }
}
