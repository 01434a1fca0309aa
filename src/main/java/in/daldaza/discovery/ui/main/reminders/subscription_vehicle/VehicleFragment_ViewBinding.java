/*
 * Binds the fragment's reportListView field to the RecyclerView with that id in the inflated
 * layout; unbind nulls it again and may be called only once.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  @UiThread
  public VehicleFragment_ViewBinding(VehicleFragment target, View source) {
    this.target = target;

    // Fails with this description if the layout lacks the id or the view there is not a
    // RecyclerView.
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
  }
}
