/*
 * Fills the view fields of an AlertDetailsViewHolder from a row view, and clears them again when
 * unbind is called.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertDetailsViewHolder_ViewBinding implements Unbinder {
  private AlertDetailsViewHolder target;

  @UiThread
  public AlertDetailsViewHolder_ViewBinding(AlertDetailsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing or the view has
    // another type, so the row layout must carry all three ids with these types.
    target.dateemergency = Utils.findRequiredViewAsType(source, R.id.dateemergency, "field 'dateemergency'", TTextViewSfUiText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TTextViewSfUiText.class);
    target.outerlayout = Utils.findRequiredViewAsType(source, R.id.outerlayout, "field 'outerlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDetailsViewHolder target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateemergency = null;
    target.message = null;
    target.outerlayout = null;
  }
}
