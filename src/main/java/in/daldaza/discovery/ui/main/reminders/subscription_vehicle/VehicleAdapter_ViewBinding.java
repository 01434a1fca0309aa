/*
 * Binds the adapter's vehImage field to the ImageView with that id inside the given source view,
 * and unbind clears it again.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class VehicleAdapter_ViewBinding implements Unbinder {
  private VehicleAdapter target;

  @UiThread
  public VehicleAdapter_ViewBinding(VehicleAdapter target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleAdapter target = this.target;
    // unbind may run once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
  }
}
