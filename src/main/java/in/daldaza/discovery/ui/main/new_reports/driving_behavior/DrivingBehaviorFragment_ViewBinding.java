/*
 * Connects DrivingBehaviorFragment's four bound fields to the views of an inflated layout and
 * clears them again on unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class DrivingBehaviorFragment_ViewBinding implements Unbinder {
  private DrivingBehaviorFragment target;

  public DrivingBehaviorFragment_ViewBinding(DrivingBehaviorFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout change shows up at bind time.
    target.drivingbehaviorListView = Utils.findRequiredViewAsType(source, R.id.dashboardListView, "field 'drivingbehaviorListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DrivingBehaviorFragment target = this.target;
    // A second unbind is an error, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, which is why its hideRefreshView checks for
    // null.
    target.drivingbehaviorListView = null;
    target.swipeRefreshLayout = null;
    target.noView = null;
    target.progressBar = null;
  }
}
