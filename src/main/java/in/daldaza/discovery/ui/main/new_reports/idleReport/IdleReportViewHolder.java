/*
 * Holds one idle report row's views. ButterKnife fills in the vehicle name, the idle time, the
 * location count, the vehicle image and the clickable outer layout. IdleReportPresenter writes the
 * values into these fields and sets the click handler on outerLayout.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class IdleReportViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.delay)
    TextView delay;
    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.vehImage)
    ImageView vehImage;

    @BindView(R.id.outerLayout) LinearLayout outerLayout;


    public IdleReportViewHolder(View itemView) {
        super(itemView);
        // Binding here means every row's fields are set once, when the holder is created, and are
        // reused on each rebind.
        ButterKnife.bind(this, itemView);
    }
}
