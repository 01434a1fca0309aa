/*
 * Fills FenceTrripViewHolder's six view fields from the row view when ButterKnife.bind runs in the
 * holder's constructor, and sets them to null on unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceTrripViewHolder_ViewBinding implements Unbinder {
  private FenceTrripViewHolder target;

  public FenceTrripViewHolder_ViewBinding(FenceTrripViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found has another type, so a
    // layout missing any of these views fails when the holder is created.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.kilometers = Utils.findRequiredViewAsType(source, R.id.kilometers, "field 'kilometers'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.trips = Utils.findRequiredViewAsType(source, R.id.trips, "field 'trips'", TextView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FenceTrripViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.kilometers = null;
    target.time = null;
    target.trips = null;
    target.outerLayout = null;
  }
}
