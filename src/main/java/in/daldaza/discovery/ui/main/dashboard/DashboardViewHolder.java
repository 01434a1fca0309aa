/*
 * Holds the views of one dashboard row, found by id in the item view when the holder is built; the
 * presenter's onBindViewHolder then fills them. Some field names differ from their ids: iceditname
 * is the view with id editname, and editname is the editlayout container.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class DashboardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.addressTv)
    TTextViewSfUiText addressTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.vehicleStatusTv)
    TextView vehicleStatusTv;
    @BindView(R.id.speedTv)
    TextView speedTv;
    @BindView(R.id.speedDiivider)
    View speedDiivider;
    @BindView(R.id.fuelTv)
    TextView fuelTv;
    @BindView(R.id.doublelayout)
    LinearLayout doublelayout;
    @BindView(R.id.distaceLayout)
    LinearLayout distaceLayout;
    @BindView(R.id.fuelLayout)
    LinearLayout fuelLayout;
    @BindView(R.id.ic_locate)
    ImageView ic_locate;
    /**
     * The edit icon, tinted white for every bound row.
     */
    @BindView(R.id.editname)
    ImageView iceditname;
    @BindView(R.id.topBar)
    LinearLayout topBar;
    @BindView(R.id.locateFab)
    LinearLayout locateFab;
    /**
     * The container whose click listener opens the rename dialog. It is not the editname image
     * above.
     */
    @BindView(R.id.editlayout)
    LinearLayout editname;
    @BindView(R.id.timeLayout)
    LinearLayout timeLayout;

    public DashboardViewHolder(View itemView) {
        super(itemView);
        // Binding here in the constructor means every field is already set before onBindViewHolder
        // first reads the holder.
        ButterKnife.bind(this, itemView);
    }
}
