/*
 * Connects a RouteFragment to its layout. The constructor looks up nine views in the given root,
 * stores them in the fragment's fields, and sends clicks on the calendar image to onViewClicked;
 * unbind reverses this. Each binding takes exactly one unbind, since a second unbind throws.
 */
package in.daldaza.discovery.ui.main.route;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class RouteFragment_ViewBinding implements Unbinder {
  private RouteFragment target;

  /**
   * Kept only so unbind can detach the click listener that the constructor puts on the calendar
   * image.
   */
  private View view2131296502;

  public RouteFragment_ViewBinding(final RouteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the layout lacks that id
    // or the view has another type, rather than leaving a null field.
    target.selectVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selectVehicleSpinner, "field 'selectVehicleSpinner'", MaterialSpinner.class);
    view = Utils.findRequiredView(source, R.id.calendarIv, "field 'calendarIv' and method 'onViewClicked'");
    target.calendarIv = Utils.castView(view, R.id.calendarIv, "field 'calendarIv'", ImageView.class);
    view2131296502 = view;
    // The debouncing listener drops further clicks until the main thread re-enables it after the
    // current one, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.selectVehicleLayout = Utils.findRequiredViewAsType(source, R.id.selectVehicleLayout, "field 'selectVehicleLayout'", CardView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TTextViewSfUiText.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TTextViewSfUiText.class);
    target.haltTv = Utils.findRequiredViewAsType(source, R.id.haltTv, "field 'haltTv'", TTextViewSfUiText.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.abc = Utils.findRequiredViewAsType(source, R.id.abc, "field 'abc'", ImageView.class);
  }

  @Override
  public void unbind() {
    RouteFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectVehicleSpinner = null;
    target.calendarIv = null;
    target.selectVehicleLayout = null;
    target.timeTv = null;
    target.distanceTv = null;
    target.haltTv = null;
    target.detailLayout = null;
    target.progressBar = null;
    target.abc = null;

    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
