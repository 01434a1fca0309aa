/*
 * Holds the views of one renewal cart row: the vehicle number, a remove icon, the base amount,
 * three tax label and amount pairs, each inside its own layout, and a total. The constructor binds
 * every annotated field from the row view, so all fields are set once construction returns.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class RenewelCartViewHolder extends RecyclerView.ViewHolder {


    public RenewelCartViewHolder(View itemView) {
        super(itemView);
        // Looks up each @BindView id inside itemView and assigns the matching field; an id missing
        // from the row layout makes construction fail.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.vehicle_no)
    TextView vehicleNo;
    @BindView(R.id.remove)
    ImageView remove;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.gst)
    TextView gst;
    @BindView(R.id.gstamount)
    TextView gstamount;
    @BindView(R.id.gstLayout)
    LinearLayout gstLayout;
    @BindView(R.id.sgst)
    TextView sgst;
    @BindView(R.id.sgstamount)
    TextView sgstamount;
    @BindView(R.id.sgstLayout)
    LinearLayout sgstLayout;
    @BindView(R.id.cess)
    TextView cess;
    @BindView(R.id.cessamount)
    TextView cessamount;
    @BindView(R.id.cessLayout)
    LinearLayout cessLayout;
    @BindView(R.id.totalAmount)
    TextView totalAmount;


}
