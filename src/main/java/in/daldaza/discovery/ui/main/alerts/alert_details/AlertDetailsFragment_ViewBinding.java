/*
 * ButterKnife binder for AlertDetailsFragment, created when the fragment calls ButterKnife.bind.
 * It assigns the list, the swipe-refresh layout and the no-data text from the inflated root, and
 * unbind clears all three fields so the fragment drops its view references.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class AlertDetailsFragment_ViewBinding implements Unbinder {
  private AlertDetailsFragment target;

  @UiThread
  public AlertDetailsFragment_ViewBinding(AlertDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the message.
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertDetailsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
    target.swipeRefreshLayout = null;
    target.nodata = null;
  }
}
