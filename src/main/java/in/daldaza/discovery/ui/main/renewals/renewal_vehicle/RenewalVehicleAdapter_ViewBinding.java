/*
 * Binds and releases the vehImage field of a RenewalVehicleAdapter: the constructor looks the
 * ImageView up in the given view and fails if that id is absent, and unbind nulls the field and
 * the target, so a second call throws IllegalStateException.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class RenewalVehicleAdapter_ViewBinding implements Unbinder {
  private RenewalVehicleAdapter target;

  public RenewalVehicleAdapter_ViewBinding(RenewalVehicleAdapter target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RenewalVehicleAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
  }
}
