/*
 * Wires SuccessPageFragment's three bound fields to views found in the inflated layout, routes
 * taps on the done view to its onViewClicked, and undoes both in unbind. Each lookup fails with an
 * exception naming the field if the layout lacks the id or the view has another type.
 */
package in.daldaza.discovery.ui.main.payment_success;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class SuccessPageFragment_ViewBinding implements Unbinder {
  private SuccessPageFragment target;

  /**
   * Holds the done view so unbind can take off the listener it was given.
   */
  private View view7f0a00b9;

  @UiThread
  public SuccessPageFragment_ViewBinding(final SuccessPageFragment target, View source) {
    this.target = target;

    View view;
    target.successTitle = Utils.findRequiredViewAsType(source, R.id.successTitle, "field 'successTitle'", TTextViewSfUiText.class);
    target.successMessage = Utils.findRequiredViewAsType(source, R.id.successMessage, "field 'successMessage'", TTextViewSfUiText.class);
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onViewClicked'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", TTextViewSfUiText.class);
    view7f0a00b9 = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap produces
    // one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessPageFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTitle = null;
    target.successMessage = null;
    target.done = null;

    view7f0a00b9.setOnClickListener(null);
    view7f0a00b9 = null;
  }
}
