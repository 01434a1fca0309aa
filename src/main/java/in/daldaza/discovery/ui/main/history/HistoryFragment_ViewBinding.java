/*
 * Connects HistoryFragment's annotated fields to the views in its inflated layout and routes
 * clicks on the calendar icon to onViewClicked. The constructor runs through ButterKnife.bind,
 * looking up each view by id and casting it to its field type. unbind reverses this and may be
 * called only once.
 */
package in.daldaza.discovery.ui.main.history;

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

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  private View view7f0a008d;

  /**
   * Each lookup is required: a missing id or a view of the wrong type raises an exception naming
   * the field, so the layout ids and the fields must stay in step.
   */
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    this.target = target;

    View view;
    target.selectVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selectVehicleSpinner, "field 'selectVehicleSpinner'", MaterialSpinner.class);
    target.selectVehicleLayout = Utils.findRequiredViewAsType(source, R.id.selectVehicleLayout, "field 'selectVehicleLayout'", CardView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TTextViewSfUiText.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TTextViewSfUiText.class);
    target.ignitionIv = Utils.findRequiredViewAsType(source, R.id.ignitionIv, "field 'ignitionIv'", ImageView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.calendarIv, "field 'calendarIv' and method 'onViewClicked'");
    target.calendarIv = Utils.castView(view, R.id.calendarIv, "field 'calendarIv'", ImageView.class);
    // The clicked view is kept so that unbind can detach its listener.
    view7f0a008d = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * A second call finds target null and throws. Otherwise every bound field of the fragment is
   * nulled and the click listener is removed, so the fragment no longer holds the view hierarchy.
   */
  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectVehicleSpinner = null;
    target.selectVehicleLayout = null;
    target.speedTv = null;
    target.timeTv = null;
    target.ignitionIv = null;
    target.detailLayout = null;
    target.calendarIv = null;
    target.progressBar = null;

    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
