/*
 * Wires a reminders fragment to its layout: the constructor looks up each required view by id in
 * the source view, stores it in the fragment's fields and routes clicks on the two text items to
 * the fragment's single onViewClicked handler. unbind reverses this by clearing those fields and
 * detaching the listeners, so it must run once and only after the binding was built.
 */
package in.daldaza.discovery.ui.main.reminders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class RemindersFragment_ViewBinding implements Unbinder {
  private RemindersFragment target;

  /**
   * Kept so unbind can later detach the click listener from this same view.
   */
  private View view7f0a0317;

  private View view7f0a0314;

  @UiThread
  public RemindersFragment_ViewBinding(final RemindersFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // every bound view.
    view = Utils.findRequiredView(source, R.id.vehiclesubscription, "field 'vehiclesubscription' and method 'onViewClicked'");
    target.vehiclesubscription = Utils.castView(view, R.id.vehiclesubscription, "field 'vehiclesubscription'", TTextViewSfUiText.class);
    view7f0a0317 = view;
    // Both clickable items share onViewClicked, which gets the clicked view to tell them apart;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vehiclesub = Utils.findRequiredViewAsType(source, R.id.vehiclesub, "field 'vehiclesub'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vehicledocuments, "field 'vehicledocuments' and method 'onViewClicked'");
    target.vehicledocuments = Utils.castView(view, R.id.vehicledocuments, "field 'vehicledocuments'", TTextViewSfUiText.class);
    view7f0a0314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.outerlayout = Utils.findRequiredViewAsType(source, R.id.outerlayout, "field 'outerlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindersFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehiclesubscription = null;
    target.vehiclesub = null;
    target.vehicledocuments = null;
    target.outerlayout = null;

    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a0314.setOnClickListener(null);
    view7f0a0314 = null;
  }
}
