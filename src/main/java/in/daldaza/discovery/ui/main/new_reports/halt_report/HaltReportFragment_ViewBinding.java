/*
 * Connects the fragment's five @BindView fields to views in the inflated layout and releases them
 * again. ButterKnife.bind in onCreateView creates this binding, and the returned Unbinder is
 * called from onDestroyView.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class HaltReportFragment_ViewBinding implements Unbinder {
  private HaltReportFragment target;

  @UiThread
  public HaltReportFragment_ViewBinding(HaltReportFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type. A layout mismatch therefore shows up as soon as the fragment binds.
    target.dashboardListView = Utils.findRequiredViewAsType(source, R.id.dashboardListView, "field 'dashboardListView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaltReportFragment target = this.target;
    // A second unbind throws; clearing target first is what makes this check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dashboardListView = null;
    target.swipeRefreshLayout = null;
    target.noView = null;
    target.progressBar = null;
    target.loading = null;
  }
}
