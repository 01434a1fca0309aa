/*
 * Connects the dashboard fragment's view fields to views found by id in a source layout and sets
 * up click handling on five of them. The constructor looks up each required view, casts it to the
 * field's type and assigns it to the target. For the see-all, running, halted, idling and
 * disconnected layouts it also keeps the view in a field of its own and installs a click listener
 * that forwards to the fragment's onViewClicked. unbind reverses this work and may run only once
 * per binding.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in here. It is set to null by unbind, so a second unbind call
   * fails the guard there.
   */
  private DashboardFragment target;

  /**
   * The five clickable views are kept here as well as on the target, because unbind nulls the
   * target's fields before it detaches the listeners and needs its own references for that step.
   */
  private View seeAllLayoutView;

  private View runningLayoutView;

  private View haltedLayoutView;

  private View idlingLayoutView;

  private View disconnectedLayoutView;

  /**
   * Each lookup fails at once with an exception if the id is missing from source or the view has
   * the wrong type. The quoted description string goes into that error message.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", FrameLayout.class);
    target.dashboardListView = Utils.findRequiredViewAsType(source, R.id.dashboardListView, "field 'dashboardListView'", RecyclerView.class);
    target.runningTv = Utils.findRequiredViewAsType(source, R.id.runningTv, "field 'runningTv'", TTextViewSfUiText.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.totalCount, "field 'total'", TextView.class);
    target.disconnectedTv = Utils.findRequiredViewAsType(source, R.id.disconnectedTv, "field 'disconnectedTv'", TTextViewSfUiText.class);
    target.haltedTv = Utils.findRequiredViewAsType(source, R.id.haltedTv, "field 'haltedTv'", TTextViewSfUiText.class);
    target.idlingTv = Utils.findRequiredViewAsType(source, R.id.idlingTv, "field 'idlingTv'", TTextViewSfUiText.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.seeAllLayout, "field 'seeAllLayout' and method 'onViewClicked'");
    target.seeAllLayout = Utils.castView(view, R.id.seeAllLayout, "field 'seeAllLayout'", LinearLayout.class);
    seeAllLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks. All five layouts call the
    // same onViewClicked, which must tell them apart by the clicked view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TTextViewSfUiText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.runningLayout, "field 'runningLayout' and method 'onViewClicked'");
    target.runningLayout = Utils.castView(view, R.id.runningLayout, "field 'runningLayout'", LinearLayout.class);
    runningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.haltedLayout, "field 'haltedLayout' and method 'onViewClicked'");
    target.haltedLayout = Utils.castView(view, R.id.haltedLayout, "field 'haltedLayout'", LinearLayout.class);
    haltedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idlingLayout, "field 'idlingLayout' and method 'onViewClicked'");
    target.idlingLayout = Utils.castView(view, R.id.idlingLayout, "field 'idlingLayout'", LinearLayout.class);
    idlingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id here is disconnected, not disconnectedLayout, but the view is still kept in
    // disconnectedLayoutView for unbind.
    view = Utils.findRequiredView(source, R.id.disconnected, "field 'disconnected' and method 'onViewClicked'");
    target.disconnected = Utils.castView(view, R.id.disconnected, "field 'disconnected'", LinearLayout.class);
    disconnectedLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noView = Utils.findRequiredViewAsType(source, R.id.noView, "field 'noView'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // A repeated unbind fails here with IllegalStateException instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeat call reaches the guard even if
    // clearing below is interrupted.
    this.target = null;

    target.topLayout = null;
    target.dashboardListView = null;
    target.runningTv = null;
    target.total = null;
    target.disconnectedTv = null;
    target.haltedTv = null;
    target.idlingTv = null;
    target.seeAllLayout = null;
    target.titleTv = null;
    target.progressBar = null;
    target.runningLayout = null;
    target.haltedLayout = null;
    target.idlingLayout = null;
    target.disconnected = null;
    target.middleLayout = null;
    target.swipeRefreshLayout = null;
    target.noView = null;
    target.pieChart = null;

    // Detaching the listeners lets the views stop holding the anonymous listeners, and through
    // them the fragment.
    seeAllLayoutView.setOnClickListener(null);
    seeAllLayoutView = null;
    runningLayoutView.setOnClickListener(null);
    runningLayoutView = null;
    haltedLayoutView.setOnClickListener(null);
    haltedLayoutView = null;
    idlingLayoutView.setOnClickListener(null);
    idlingLayoutView = null;
    disconnectedLayoutView.setOnClickListener(null);
    disconnectedLayoutView = null;
  }
}
