/*
 * Binds RenewelCartFragment's five view fields to the inflated cart layout, routes taps on buyNow
 * to onViewClicked, and undoes both in unbind. Each lookup checks the view's type and fails with
 * an exception naming the field if the id is missing or the type differs.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class RenewelCartFragment_ViewBinding implements Unbinder {
  private RenewelCartFragment target;

  /**
   * Kept so unbind can take the click listener off the buyNow view.
   */
  private View view7f0a0082;

  @UiThread
  public RenewelCartFragment_ViewBinding(final RenewelCartFragment target, View source) {
    this.target = target;

    View view;
    target.cartListView = Utils.findRequiredViewAsType(source, R.id.cartListView, "field 'cartListView'", RecyclerView.class);
    target.nodata = Utils.findRequiredViewAsType(source, R.id.nodata, "field 'nodata'", TextView.class);
    target.buyNowLayout = Utils.findRequiredViewAsType(source, R.id.buyNowLayout, "field 'buyNowLayout'", LinearLayout.class);
    target.cartTotal = Utils.findRequiredViewAsType(source, R.id.cartTotal, "field 'cartTotal'", TextView.class);
    // buyNow is looked up once and serves both as the bound field and as the click target.
    view = Utils.findRequiredView(source, R.id.buyNow, "field 'buyNow' and method 'onViewClicked'");
    target.buyNow = Utils.castView(view, R.id.buyNow, "field 'buyNow'", TextView.class);
    view7f0a0082 = view;
    // Debounced, so a quick double tap on buy now calls onViewClicked, and through it the host's
    // onBuynow, only once.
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
    RenewelCartFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is what makes the fragment's checks on cartListView and cartTotal return early
    // for calls that come after the view is gone.
    target.cartListView = null;
    target.nodata = null;
    target.buyNowLayout = null;
    target.cartTotal = null;
    target.buyNow = null;

    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
  }
}
