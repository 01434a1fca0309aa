/*
 * Fills a VehicleDetailsViewHolder's view fields from its row view and clears them again on
 * unbind. Each lookup throws if the id is missing or the view has the wrong class, so every field
 * is non-null once the constructor returns. The holder is kept in target until unbind releases it.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class VehicleDetailsViewHolder_ViewBinding implements Unbinder {
  private VehicleDetailsViewHolder target;

  public VehicleDetailsViewHolder_ViewBinding(VehicleDetailsViewHolder target, View source) {
    this.target = target;

    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    target.point = Utils.findRequiredView(source, R.id.point, "field 'point'");
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.timedelay = Utils.findRequiredViewAsType(source, R.id.timedelay, "field 'timedelay'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.timedelay1 = Utils.findRequiredViewAsType(source, R.id.timedelay1, "field 'timedelay1'", TextView.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.baseView = Utils.findRequiredView(source, R.id.baseView, "field 'baseView'");
  }

  @Override
  public void unbind() {
    VehicleDetailsViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder after the binding has dropped
    // its own reference.
    target.locationTv = null;
    target.point = null;
    target.datetime = null;
    target.timedelay = null;
    target.distance = null;
    target.timedelay1 = null;
    target.lineView = null;
    target.baseView = null;
  }
}
