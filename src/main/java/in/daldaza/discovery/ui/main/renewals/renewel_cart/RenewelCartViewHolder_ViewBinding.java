/*
 * Connects a RenewelCartViewHolder's fields to the views of its row and later disconnects them.
 * The constructor finds each view id inside the given source view, checks its class and stores it
 * on the target. unbind sets those same fields to null and drops the target, so it can succeed
 * only once per binding.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class RenewelCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  private RenewelCartViewHolder target;

  public RenewelCartViewHolder_ViewBinding(RenewelCartViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and requires a view of the named class; the quoted
    // text names the field in the error raised when the view is absent or of another type.
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.vehicle_no, "field 'vehicleNo'", TextView.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", ImageView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", TextView.class);
    target.gstamount = Utils.findRequiredViewAsType(source, R.id.gstamount, "field 'gstamount'", TextView.class);
    target.gstLayout = Utils.findRequiredViewAsType(source, R.id.gstLayout, "field 'gstLayout'", LinearLayout.class);
    target.sgst = Utils.findRequiredViewAsType(source, R.id.sgst, "field 'sgst'", TextView.class);
    target.sgstamount = Utils.findRequiredViewAsType(source, R.id.sgstamount, "field 'sgstamount'", TextView.class);
    target.sgstLayout = Utils.findRequiredViewAsType(source, R.id.sgstLayout, "field 'sgstLayout'", LinearLayout.class);
    target.cess = Utils.findRequiredViewAsType(source, R.id.cess, "field 'cess'", TextView.class);
    target.cessamount = Utils.findRequiredViewAsType(source, R.id.cessamount, "field 'cessamount'", TextView.class);
    target.cessLayout = Utils.findRequiredViewAsType(source, R.id.cessLayout, "field 'cessLayout'", LinearLayout.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.totalAmount, "field 'totalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields still be cleared after the stored reference is set to null
    // below.
    RenewelCartViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the row's views from the holder; the list matches the fields
    // assigned in the constructor.
    target.vehicleNo = null;
    target.remove = null;
    target.amount = null;
    target.gst = null;
    target.gstamount = null;
    target.gstLayout = null;
    target.sgst = null;
    target.sgstamount = null;
    target.sgstLayout = null;
    target.cess = null;
    target.cessamount = null;
    target.cessLayout = null;
    target.totalAmount = null;
  }
}
