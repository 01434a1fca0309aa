/*
 * Finds the five views of one renewal vehicle row in the row's layout and stores them in
 * RenewalVehicleViewHolder's fields; unbind sets those fields back to null. Each lookup checks the
 * view's type and fails with an exception naming the field if the id is missing or the type
 * differs, for example if count is not a TTextViewSfUiText.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class RenewalVehicleViewHolder_ViewBinding implements Unbinder {
  private RenewalVehicleViewHolder target;

  @UiThread
  public RenewalVehicleViewHolder_ViewBinding(RenewalVehicleViewHolder target, View source) {
    this.target = target;

    target.vehiclenumber = Utils.findRequiredViewAsType(source, R.id.vehiclenumber, "field 'vehiclenumber'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TTextViewSfUiText.class);
    target.alertvehiclelayout = Utils.findRequiredViewAsType(source, R.id.alertvehiclelayout, "field 'alertvehiclelayout'", LinearLayout.class);
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewalVehicleViewHolder target = this.target;
    // A row gets no click listeners here, so unbind only clears fields; a second call throws
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehiclenumber = null;
    target.date = null;
    target.count = null;
    target.alertvehiclelayout = null;
    target.vehImage = null;
  }
}
