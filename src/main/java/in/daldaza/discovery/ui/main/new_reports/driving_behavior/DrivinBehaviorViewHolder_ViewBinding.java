/*
 * Sets the five row view fields of a DrivinBehaviorViewHolder, looking up each one in the source
 * view and failing if a view is missing or has the wrong type. unbind nulls those fields and
 * clears this object's own target, so a second unbind throws IllegalStateException.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class DrivinBehaviorViewHolder_ViewBinding implements Unbinder {
  private DrivinBehaviorViewHolder target;

  public DrivinBehaviorViewHolder_ViewBinding(DrivinBehaviorViewHolder target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.eventTv = Utils.findRequiredViewAsType(source, R.id.eventTv, "field 'eventTv'", TextView.class);
    target.hacceleration = Utils.findRequiredViewAsType(source, R.id.hacceleration, "field 'hacceleration'", TextView.class);
    target.hbreaking = Utils.findRequiredViewAsType(source, R.id.hbreaking, "field 'hbreaking'", TextView.class);
  }

  @Override
  public void unbind() {
    DrivinBehaviorViewHolder target = this.target;
    // No listeners were attached by this binding, so unbinding only needs to clear the field
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.eventTv = null;
    target.hacceleration = null;
    target.hbreaking = null;
  }
}
