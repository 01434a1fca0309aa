/*
 * Holds the five views of one driving behaviour row. The constructor binds the annotated fields
 * from the row view through ButterKnife, so they are set before the presenter fills them.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.daldaza.discovery.R;

public class DrivinBehaviorViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.eventTv)
    TextView eventTv;
    @BindView(R.id.hacceleration)
    TextView hacceleration;
    @BindView(R.id.hbreaking)
    TextView hbreaking;
    public DrivinBehaviorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
