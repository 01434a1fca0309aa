/*
 * ButterKnife binder for AlertTypeFragment. The constructor looks up the list and the
 * swipe-refresh layout in the inflated view and stores them in the fragment's fields, and unbind
 * sets those fields back to null.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class AlertTypeFragment_ViewBinding implements Unbinder {
  private AlertTypeFragment target;

  @UiThread
  public AlertTypeFragment_ViewBinding(AlertTypeFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, and puts the quoted field name
    // in the message.
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertTypeFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
    target.swipeRefreshLayout = null;
  }
}
