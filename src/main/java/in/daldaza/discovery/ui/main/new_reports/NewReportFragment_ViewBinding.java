/*
 * Connects a fragment's layout to its fields. The constructor looks up ten clickable containers
 * and eight image views in the given source view and stores them on the target. Every container
 * click is routed to the target's single onViewClicked method. The ten containers are also kept in
 * this object's own fields so that unbind can detach their listeners later. The constructor runs
 * once, and unbind can then be called only once: it clears the target's fields and the listeners,
 * and a second call throws.
 */
package in.daldaza.discovery.ui.main.new_reports;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class NewReportFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the binding counts as cleared, and unbind checks this to
   * refuse a second call.
   */
  private NewReportFragment target;

  /**
   * These ten view fields keep one clicked container each, so unbind can still remove the listener
   * after the target's own field for that container has been set to null.
   */
  private View view7f0a0301;

  private View view7f0a011d;

  private View view7f0a0140;

  private View view7f0a015c;

  private View view7f0a021a;

  private View view7f0a0077;

  private View view7f0a0111;

  private View view7f0a0114;

  private View view7f0a0246;

  private View view7f0a02a7;

  /**
   * Each lookup goes through Utils, which fails if the id is missing or the view has the wrong
   * type. The description string names the field and method for that failure message. Each
   * container is found once, and that one instance is cast into the target field and also stored
   * here.
   */
  public NewReportFragment_ViewBinding(final NewReportFragment target, View source) {
    this.target = target;

    // Reused for each clickable container in turn; its value is copied into the matching field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.trip, "field 'trip' and method 'onViewClicked'");
    target.trip = Utils.castView(view, R.id.trip, "field 'trip'", LinearLayout.class);
    view7f0a0301 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled. All ten containers share one handler, which receives the tapped view so the target
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fleet, "field 'fleet' and method 'onViewClicked'");
    target.fleet = Utils.castView(view, R.id.fleet, "field 'fleet'", LinearLayout.class);
    view7f0a011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.halt, "field 'halt' and method 'onViewClicked'");
    target.halt = Utils.castView(view, R.id.halt, "field 'halt'", LinearLayout.class);
    view7f0a0140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.idle, "field 'idle' and method 'onViewClicked'");
    target.idle = Utils.castView(view, R.id.idle, "field 'idle'", LinearLayout.class);
    view7f0a015c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.overspeed, "field 'overspeed' and method 'onViewClicked'");
    target.overspeed = Utils.castView(view, R.id.overspeed, "field 'overspeed'", LinearLayout.class);
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.behavior, "field 'behavior' and method 'onViewClicked'");
    target.behavior = Utils.castView(view, R.id.behavior, "field 'behavior'", LinearLayout.class);
    view7f0a0077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fence, "field 'fence' and method 'onViewClicked'");
    target.fence = Utils.castView(view, R.id.fence, "field 'fence'", LinearLayout.class);
    view7f0a0111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fencetrip, "field 'fencetrip' and method 'onViewClicked'");
    target.fencetrip = Utils.castView(view, R.id.fencetrip, "field 'fencetrip'", LinearLayout.class);
    view7f0a0114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootplay, "field 'rootplay' and method 'onViewClicked'");
    target.rootplay = Utils.castView(view, R.id.rootplay, "field 'rootplay'", LinearLayout.class);
    view7f0a0246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscription, "field 'subscription' and method 'onViewClicked'");
    target.subscription = Utils.castView(view, R.id.subscription, "field 'subscription'", LinearLayout.class);
    view7f0a02a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The eight icons get no listeners, so none of them is kept here and unbind only nulls their
    // target fields.
    target.icTrip = Utils.findRequiredViewAsType(source, R.id.ic_trip, "field 'icTrip'", ImageView.class);
    target.icFleet = Utils.findRequiredViewAsType(source, R.id.ic_fleet, "field 'icFleet'", ImageView.class);
    target.icHalt = Utils.findRequiredViewAsType(source, R.id.ic_halt, "field 'icHalt'", ImageView.class);
    target.icIdling = Utils.findRequiredViewAsType(source, R.id.ic_idling, "field 'icIdling'", ImageView.class);
    target.icOverspeed = Utils.findRequiredViewAsType(source, R.id.ic_overspeed, "field 'icOverspeed'", ImageView.class);
    target.icFence = Utils.findRequiredViewAsType(source, R.id.ic_fence, "field 'icFence'", ImageView.class);
    target.icFrncetrip = Utils.findRequiredViewAsType(source, R.id.ic_frncetrip, "field 'icFrncetrip'", ImageView.class);
    target.icRouteplay = Utils.findRequiredViewAsType(source, R.id.ic_routeplay, "field 'icRouteplay'", ImageView.class);
  }

  /**
   * Copying the target into a local lets this.target be nulled first, so a second call hits the
   * exception instead of repeating the work.
   */
  @Override
  public void unbind() {
    NewReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the target's references to the bound views once unbinding is done.
    target.trip = null;
    target.fleet = null;
    target.halt = null;
    target.idle = null;
    target.overspeed = null;
    target.behavior = null;
    target.fence = null;
    target.fencetrip = null;
    target.rootplay = null;
    target.subscription = null;
    target.icTrip = null;
    target.icFleet = null;
    target.icHalt = null;
    target.icIdling = null;
    target.icOverspeed = null;
    target.icFence = null;
    target.icFrncetrip = null;
    target.icRouteplay = null;

    // Listeners are removed through the stored views rather than the target's fields, because
    // those fields were already nulled above.
    view7f0a0301.setOnClickListener(null);
    view7f0a0301 = null;
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
    view7f0a0140.setOnClickListener(null);
    view7f0a0140 = null;
    view7f0a015c.setOnClickListener(null);
    view7f0a015c = null;
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
    view7f0a0077.setOnClickListener(null);
    view7f0a0077 = null;
    view7f0a0111.setOnClickListener(null);
    view7f0a0111 = null;
    view7f0a0114.setOnClickListener(null);
    view7f0a0114 = null;
    view7f0a0246.setOnClickListener(null);
    view7f0a0246 = null;
    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
  }
}
