/*
 * Fills the fragment's recyclrview and nodata fields from its inflated layout and nulls them on
 * unbind.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class AlertVehicleFragment_ViewBinding implements Unbinder {
  private AlertVehicleFragment target;

  @UiThread
  public AlertVehicleFragment_ViewBinding(AlertVehicleFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception naming the field, so the
    // fragment layout must carry both ids with these types.
    target.recyclrview = Utils.findRequiredViewAsType(source, R.id.recyclrview, "field 'recyclrview'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertVehicleFragment target = this.target;
    // Unbinding twice throws, because the first call drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclrview = null;
    target.nodata = null;
  }
}
