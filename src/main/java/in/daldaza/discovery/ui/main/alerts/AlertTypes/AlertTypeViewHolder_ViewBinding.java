/*
 * ButterKnife binder used by ButterKnife.bind in AlertTypeViewHolder. It fills the row's two text
 * views and its layout from the inflated item view, and sets them back to null on unbind.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class AlertTypeViewHolder_ViewBinding implements Unbinder {
  private AlertTypeViewHolder target;

  @UiThread
  public AlertTypeViewHolder_ViewBinding(AlertTypeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type,
    // and names the field in the message.
    target.emergencyalert = Utils.findRequiredViewAsType(source, R.id.emergencyalert, "field 'emergencyalert'", TTextViewSfUiText.class);
    target.emergencycount = Utils.findRequiredViewAsType(source, R.id.emergencycount, "field 'emergencycount'", TTextViewSfUiText.class);
    target.alertvehiclelayout = Utils.findRequiredViewAsType(source, R.id.alertvehiclelayout, "field 'alertvehiclelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertTypeViewHolder target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emergencyalert = null;
    target.emergencycount = null;
    target.alertvehiclelayout = null;
  }
}
