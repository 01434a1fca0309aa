/*
 * Binds the six views of an over-speed report row to the holder's fields by id, and clears them
 * again in unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class OverSpeedReportViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private OverSpeedReportViewHolder target;

  @UiThread
  public OverSpeedReportViewHolder_ViewBinding(OverSpeedReportViewHolder target, View source) {
    this.target = target;

    // Utils throws if the id is missing or the view has another type, and the quoted field name
    // appears in that error.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.totalEvents = Utils.findRequiredViewAsType(source, R.id.totalEvents, "field 'totalEvents'", TextView.class);
    target.averageSpeedTv = Utils.findRequiredViewAsType(source, R.id.averageSpeedTv, "field 'averageSpeedTv'", TextView.class);
    target.topSpeed = Utils.findRequiredViewAsType(source, R.id.topSpeed, "field 'topSpeed'", TextView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverSpeedReportViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the holder drop its references to the row's views.
    target.vehImage = null;
    target.vehicleNameTv = null;
    target.totalEvents = null;
    target.averageSpeedTv = null;
    target.topSpeed = null;
    target.outerLayout = null;
  }
}
