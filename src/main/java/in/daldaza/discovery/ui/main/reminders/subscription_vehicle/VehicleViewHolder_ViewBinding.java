/*
 * Fills a row holder's four view fields from the row view by id and type, and unbind nulls them
 * again.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class VehicleViewHolder_ViewBinding implements Unbinder {
  private VehicleViewHolder target;

  @UiThread
  public VehicleViewHolder_ViewBinding(VehicleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with its description when the id is absent or the view has another type,
    // so the inflated row layout must provide all four.
    target.vehiclenumber = Utils.findRequiredViewAsType(source, R.id.vehiclenumber, "field 'vehiclenumber'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TTextViewSfUiText.class);
    target.alertvehiclelayout = Utils.findRequiredViewAsType(source, R.id.alertvehiclelayout, "field 'alertvehiclelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehiclenumber = null;
    target.date = null;
    target.count = null;
    target.alertvehiclelayout = null;
  }
}
