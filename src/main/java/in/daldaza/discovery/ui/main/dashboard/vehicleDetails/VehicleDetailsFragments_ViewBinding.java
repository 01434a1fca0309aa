/*
 * Attaches a VehicleDetailsFragments instance to its layout. The constructor looks up every
 * required child view under source and stores each one in a field of the fragment. It also gives
 * the route and history views a click listener that forwards to the fragment's onViewClicked.
 * unbind undoes all of this by nulling those fields and removing both listeners. The binding keeps
 * the fragment in target between the two calls, so unbind works only once and a second call throws
 * IllegalStateException. A missing view, or one of the wrong class, makes the lookup throw, with
 * the quoted description naming the field.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

/**
 * Implements Unbinder so the caller can release every binding through a single unbind call.
 */
public class VehicleDetailsFragments_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private VehicleDetailsFragments target;

  /**
   * These fields keep the route and history views that got click listeners, so unbind can still
   * detach them after the fragment's own fields are nulled.
   */
  private View view7f0a0248;

  private View view7f0a0148;

  public VehicleDetailsFragments_ViewBinding(final VehicleDetailsFragments target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view, and throws on failure instead of returning null,
    // so every field is non-null once the constructor returns.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.vehicleStatusTv = Utils.findRequiredViewAsType(source, R.id.vehicleStatusTv, "field 'vehicleStatusTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TTextViewSfUiText.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", LinearLayout.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'editname'", ImageView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    target.speedDiivider = Utils.findRequiredView(source, R.id.speedDiivider, "field 'speedDiivider'");
    target.fuelTv = Utils.findRequiredViewAsType(source, R.id.fuelTv, "field 'fuelTv'", TextView.class);
    target.fuelLayout = Utils.findRequiredViewAsType(source, R.id.fuelLayout, "field 'fuelLayout'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.distaceLayout = Utils.findRequiredViewAsType(source, R.id.distaceLayout, "field 'distaceLayout'", LinearLayout.class);
    target.doublelayout = Utils.findRequiredViewAsType(source, R.id.doublelayout, "field 'doublelayout'", LinearLayout.class);
    target.odometer = Utils.findRequiredViewAsType(source, R.id.odometer, "field 'odometer'", TextView.class);
    target.idelingTv = Utils.findRequiredViewAsType(source, R.id.idelingTv, "field 'idelingTv'", TextView.class);
    target.topSpeedTv = Utils.findRequiredViewAsType(source, R.id.topSpeedTv, "field 'topSpeedTv'", TextView.class);
    target.averageSpeedTv = Utils.findRequiredViewAsType(source, R.id.averageSpeedTv, "field 'averageSpeedTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TTextViewSfUiText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.locateFab = Utils.findRequiredViewAsType(source, R.id.locateFab, "field 'locateFab'", FloatingActionButton.class);
    target.dashboardListView = Utils.findRequiredViewAsType(source, R.id.dashboardListView, "field 'dashboardListView'", RecyclerView.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", TextView.class);
    // route is first fetched as a plain View so that one reference can be cast into the field,
    // kept for unbind and given the listener; history below follows the same steps.
    view = Utils.findRequiredView(source, R.id.route, "field 'route' and method 'onViewClicked'");
    target.route = Utils.castView(view, R.id.route, "field 'route'", TextView.class);
    view7f0a0248 = view;
    // The debouncing listener ignores extra clicks that arrive before the main thread has handled
    // the first one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method, which receives the clicked view so the fragment can
        // tell route from history.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.history, "field 'history'", TextView.class);
    view7f0a0148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.datespinner = Utils.findRequiredViewAsType(source, R.id.datespinner, "field 'datespinner'", TextView.class);
    // The datelayout field is looked up under the id date, not under an id matching its own name.
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.date, "field 'datelayout'", LinearLayout.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the binding can drop its reference first while the fragment's
    // fields stay reachable.
    VehicleDetailsFragments target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.statusView = null;
    target.vehicleStatusTv = null;
    target.speedTv = null;
    target.topBar = null;
    target.editname = null;
    target.dateTv = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.speedDiivider = null;
    target.fuelTv = null;
    target.fuelLayout = null;
    target.distanceTv = null;
    target.distaceLayout = null;
    target.doublelayout = null;
    target.odometer = null;
    target.idelingTv = null;
    target.topSpeedTv = null;
    target.averageSpeedTv = null;
    target.addressTv = null;
    target.cardView = null;
    target.locateFab = null;
    target.dashboardListView = null;
    target.noView = null;
    target.route = null;
    target.history = null;
    target.datespinner = null;
    target.datelayout = null;
    target.outerLayout = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners detaches the anonymous classes, which capture the fragment, from the
    // views.
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
    view7f0a0148.setOnClickListener(null);
    view7f0a0148 = null;
  }
}
