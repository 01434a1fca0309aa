/*
 * Connects ReportFragment's annotated fields and its onViewClicked handler to the fragment layout.
 * The constructor finds the list, refresh layout and empty-state text. For the trip, job and
 * calendar controls it also installs click listeners that pass the tapped view to onViewClicked.
 * unbind undoes all of this once: it nulls the fields, removes the listeners and releases the held
 * views.
 */
package in.daldaza.discovery.ui.main.reports;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View gettripreportView;

  private View getjobreportView;

  private View showcalenderView;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
    View view;
    // Found without a class check first, so one reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.gettripreport, "field 'gettripreport' and method 'onViewClicked'");
    target.gettripreport = Utils.castView(view, R.id.gettripreport, "field 'gettripreport'", Button.class);
    gettripreportView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getjobreport, "field 'getjobreport' and method 'onViewClicked'");
    target.getjobreport = Utils.castView(view, R.id.getjobreport, "field 'getjobreport'", Button.class);
    getjobreportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showcalender, "field 'showcalender' and method 'onViewClicked'");
    target.showcalender = Utils.castView(view, R.id.showcalender, "field 'showcalender'", ImageView.class);
    showcalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // Throws on a second call, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportListView = null;
    target.gettripreport = null;
    target.getjobreport = null;
    target.showcalender = null;
    target.swipeRefreshLayout = null;
    target.nodata = null;

    // Removing the listeners stops taps on views that outlive this binding from reaching a
    // fragment whose fields are now null.
    gettripreportView.setOnClickListener(null);
    gettripreportView = null;
    getjobreportView.setOnClickListener(null);
    getjobreportView = null;
    showcalenderView.setOnClickListener(null);
    showcalenderView = null;
  }
}
