/*
 * Binds LocateFragment's view fields to the views with matching ids under a given root, and sends
 * debounced clicks on redirectionIv to the fragment's onViewClicked. The constructor does every
 * lookup at once; each lookup is required, so a missing id or a view of the wrong type throws
 * while binding. unbind reverses this once: it nulls each bound field, removes the click listener
 * and drops the fragment reference.
 */
package in.daldaza.discovery.ui.main.locate;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;

public class LocateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private LocateFragment target;

  /**
   * Kept only so unbind can remove the click listener it set, after the fragment's own field has
   * been nulled.
   */
  private View redirectionIvView;

  public LocateFragment_ViewBinding(final LocateFragment target, View source) {
    this.target = target;

    View view;
    target.selectVehicleSpinner = Utils.findRequiredViewAsType(source, R.id.selectVehicleSpinner, "field 'selectVehicleSpinner'", MaterialSpinner.class);
    target.selectVehicleLayout = Utils.findRequiredViewAsType(source, R.id.selectVehicleLayout, "field 'selectVehicleLayout'", CardView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.ignitionIv = Utils.findRequiredViewAsType(source, R.id.ignitionIv, "field 'ignitionIv'", ImageView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.locate = Utils.findRequiredViewAsType(source, R.id.locate, "field 'locate'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.locationTv, "field 'locationTv'", TextView.class);
    // Fetched as a plain View first because the same view is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.redirectionIv, "field 'redirectionIv' and method 'onViewClicked'");
    target.redirectionIv = Utils.castView(view, R.id.redirectionIv, "field 'redirectionIv'", ImageView.class);
    redirectionIvView = view;
    // The click is forwarded with the clicked view, so onViewClicked can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocateFragment target = this.target;
    // unbind may run only once per binding; a second call fails here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectVehicleSpinner = null;
    target.selectVehicleLayout = null;
    target.speedTv = null;
    target.timeTv = null;
    target.ignitionIv = null;
    target.detailLayout = null;
    target.progressBar = null;
    target.locate = null;
    target.locationTv = null;
    target.redirectionIv = null;
    target.spinnerLayout = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which the nulled
    // fields alone would leave in place.
    redirectionIvView.setOnClickListener(null);
    redirectionIvView = null;
  }
}
