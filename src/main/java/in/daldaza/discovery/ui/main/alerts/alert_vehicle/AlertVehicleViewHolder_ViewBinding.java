/*
 * Fills the four view fields of an AlertVehicleViewHolder from a row view and nulls them again on
 * unbind.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertVehicleViewHolder_ViewBinding implements Unbinder {
  private AlertVehicleViewHolder target;

  @UiThread
  public AlertVehicleViewHolder_ViewBinding(AlertVehicleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or has another view
    // type, so the holder must not bind a layout that lacks these ids.
    target.vehiclenumber = Utils.findRequiredViewAsType(source, R.id.vehiclenumber, "field 'vehiclenumber'", TTextViewSfUiText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TTextViewSfUiText.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TTextViewSfUiText.class);
    target.alertvehiclelayout = Utils.findRequiredViewAsType(source, R.id.alertvehiclelayout, "field 'alertvehiclelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertVehicleViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehiclenumber = null;
    target.date = null;
    target.count = null;
    target.alertvehiclelayout = null;
  }
}
