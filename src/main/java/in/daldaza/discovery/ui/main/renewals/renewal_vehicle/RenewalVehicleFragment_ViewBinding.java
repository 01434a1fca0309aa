/*
 * Fills the fragment's reportListView and feature fields from its root view and clears them again.
 * The constructor fails if either id is missing from the layout; unbind nulls both fields and
 * drops the target, so a second unbind throws IllegalStateException.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class RenewalVehicleFragment_ViewBinding implements Unbinder {
  private RenewalVehicleFragment target;

  public RenewalVehicleFragment_ViewBinding(RenewalVehicleFragment target, View source) {
    this.target = target;

    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
    target.feature = Utils.findRequiredViewAsType(source, R.id.feature, "field 'feature'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RenewalVehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
    target.feature = null;
  }
}
