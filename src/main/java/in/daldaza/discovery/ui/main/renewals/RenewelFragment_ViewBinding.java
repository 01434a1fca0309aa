/*
 * Wires the renewal fragment's layout to its fields. Each view is found by id, type-checked and
 * stored on the fragment. The add-to-cart and view-cart views also get click listeners that call
 * onViewClicked. References to those two views are kept so unbind can detach the listeners. unbind
 * also nulls every field it set, and a second unbind throws IllegalStateException.
 */
package in.daldaza.discovery.ui.main.renewals;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class RenewelFragment_ViewBinding implements Unbinder {
  private RenewelFragment target;

  private View addtocartView;

  private View viewCartView;

  public RenewelFragment_ViewBinding(final RenewelFragment target, View source) {
    this.target = target;

    target.simonly = Utils.findRequiredViewAsType(source, R.id.simonly, "field 'simonly'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    View view;
    // Finds the view first and type-checks it separately, so it can be both stored on the field
    // and given a listener. The message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.addtocart, "field 'addtocart' and method 'onViewClicked'");
    target.addtocart = Utils.castView(view, R.id.addtocart, "field 'addtocart'", TextView.class);
    addtocartView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has posted back. A
    // fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_cart, "field 'viewCart' and method 'onViewClicked'");
    target.viewCart = Utils.castView(view, R.id.view_cart, "field 'viewCart'", TextView.class);
    viewCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastName'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.gst = Utils.findRequiredViewAsType(source, R.id.gst, "field 'gst'", EditText.class);
  }

  @Override
  public void unbind() {
    RenewelFragment target = this.target;
    // A second call throws, because the target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simonly = null;
    target.total = null;
    target.addtocart = null;
    target.viewCart = null;
    target.cardView = null;
    target.outerLayout = null;
    target.progressBar = null;
    target.firstName = null;
    target.lastName = null;
    target.address = null;
    target.mobile = null;
    target.email = null;
    target.gst = null;

    // The clicked views are kept in fields so their listeners, which refer to the fragment, can be
    // removed here.
    addtocartView.setOnClickListener(null);
    addtocartView = null;
    viewCartView.setOnClickListener(null);
    viewCartView = null;
  }
}
