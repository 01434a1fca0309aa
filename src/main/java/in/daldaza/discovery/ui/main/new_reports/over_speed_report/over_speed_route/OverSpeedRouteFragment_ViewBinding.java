/*
 * Binds six views of the over-speed map fragment to its fields by id, and routes clicks on the
 * calendar icon to the fragment's onViewClicked. unbind clears the fields and removes the click
 * listener, and it may run only once.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;

public class OverSpeedRouteFragment_ViewBinding implements Unbinder {
  private OverSpeedRouteFragment target;

  /**
   * Keeps the calendar view itself, so unbind can detach its listener even after target.calendarIv
   * has been nulled.
   */
  private View view7f0a008d;

  @UiThread
  public OverSpeedRouteFragment_ViewBinding(final OverSpeedRouteFragment target, View source) {
    this.target = target;

    View view;
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ImageView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", CardView.class);
    target.selectVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selectVehicleSpinner, "field 'selectVehicleSpinner'", MaterialSpinner.class);
    target.selectVehicleLayout = Utils.findRequiredViewAsType(source, R.id.selectVehicleLayout, "field 'selectVehicleLayout'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Looked up without a cast first, so the same reference can be stored and given a listener;
    // castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.calendarIv, "field 'calendarIv' and method 'onViewClicked'");
    target.calendarIv = Utils.castView(view, R.id.calendarIv, "field 'calendarIv'", ImageView.class);
    view7f0a008d = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverSpeedRouteFragment target = this.target;
    // Throws if bindings were already cleared, for example on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.abc = null;
    target.detailLayout = null;
    target.selectVehicleSpinner = null;
    target.selectVehicleLayout = null;
    target.progressBar = null;
    target.calendarIv = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // anonymous class.
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
