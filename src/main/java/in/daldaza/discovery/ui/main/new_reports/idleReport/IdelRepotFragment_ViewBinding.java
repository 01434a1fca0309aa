/*
 * Binds five views from the idle report fragment's layout onto an IdelRepotFragment and clears
 * them again on unbind. The constructor finds each required id under the source view and checks
 * its type. unbind nulls the same fields, so the fragment must not touch them after onDestroyView.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class IdelRepotFragment_ViewBinding implements Unbinder {
  private IdelRepotFragment target;

  public IdelRepotFragment_ViewBinding(IdelRepotFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", TextView.class);
  }

  @Override
  public void unbind() {
    IdelRepotFragment target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noView = null;
    target.progressBar = null;
    target.loading = null;
  }
}
