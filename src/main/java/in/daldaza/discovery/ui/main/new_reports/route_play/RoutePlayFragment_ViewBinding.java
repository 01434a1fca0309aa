/*
 * Binds the eleven views of the route playback fragment (seek bar, play button, start and end
 * labels, location text and others) to its fields by id. Clicks on the calendar icon go to the
 * fragment's onViewClicked through a debouncing listener. unbind clears every field and removes
 * that listener, and it may run only once.
 */
package in.daldaza.discovery.ui.main.new_reports.route_play;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;

public class RoutePlayFragment_ViewBinding implements Unbinder {
  private RoutePlayFragment target;

  /**
   * The calendar view, kept so that unbind can remove its click listener.
   */
  private View view7f0a008d;

  @UiThread
  public RoutePlayFragment_ViewBinding(final RoutePlayFragment target, View source) {
    this.target = target;

    View view;
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", CardView.class);
    // The field seekBar is bound to the id spelled SeekBar with a capital S; renaming either one
    // breaks the lookup.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.SeekBar, "field 'seekBar'", SeekBar.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The found view is stored and given a listener before the cast to ImageView is checked.
    view = Utils.findRequiredView(source, R.id.calendarIv, "field 'calendarIv' and method 'onViewClicked'");
    target.calendarIv = Utils.castView(view, R.id.calendarIv, "field 'calendarIv'", ImageView.class);
    view7f0a008d = view;
    // Repeat clicks in quick succession are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.selectVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selectVehicleSpinner, "field 'selectVehicleSpinner'", MaterialSpinner.class);
    target.selectVehicleLayout = Utils.findRequiredViewAsType(source, R.id.selectVehicleLayout, "field 'selectVehicleLayout'", CardView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlayFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;
    target.seekBar = null;
    target.play = null;
    target.start = null;
    target.end = null;
    target.progressBar = null;
    target.calendarIv = null;
    target.selectVehicleSpinner = null;
    target.selectVehicleLayout = null;
    target.tvLocation = null;
    target.speed = null;

    // Detaches the click listener, so the calendar view stops holding the fragment.
    view7f0a008d.setOnClickListener(null);
    view7f0a008d = null;
  }
}
