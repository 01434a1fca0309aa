/*
 * Wires the views of one dashboard list row into a DashboardViewHolder's fields, and later clears
 * them. The constructor looks up each view under the row's root by resource id and stores it in
 * the matching field. unbind() nulls those same fields and detaches the binding from its holder.
 * Unbinding can happen once; a second call throws.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

/**
 * ButterKnife binding for DashboardViewHolder: construct it once per inflated row, and call
 * unbind() at most once.
 */
public class DashboardViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; it is set to null by unbind, and that null is how
   * a repeated unbind is detected.
   */
  private DashboardViewHolder target;

  /**
   * A missing id or a view of the wrong class fails here, and the error names the field from the
   * quoted text. Some field names differ from their ids: iceditname comes from R.id.editname, and
   * editname from R.id.editlayout.
   */
  public DashboardViewHolder_ViewBinding(DashboardViewHolder target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.ic_locate = Utils.findRequiredViewAsType(source, R.id.ic_locate, "field 'ic_locate'", ImageView.class);
    target.iceditname = Utils.findRequiredViewAsType(source, R.id.editname, "field 'iceditname'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.vehicleStatusTv = Utils.findRequiredViewAsType(source, R.id.vehicleStatusTv, "field 'vehicleStatusTv'", TextView.class);
    target.speedTv = Utils.findRequiredViewAsType(source, R.id.speedTv, "field 'speedTv'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", LinearLayout.class);
    target.editname = Utils.findRequiredViewAsType(source, R.id.editlayout, "field 'editname'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    // speedDiivider and statusView use findRequiredView without a type check, so they accept any
    // View subclass found under that id.
    target.speedDiivider = Utils.findRequiredView(source, R.id.speedDiivider, "field 'speedDiivider'");
    target.fuelTv = Utils.findRequiredViewAsType(source, R.id.fuelTv, "field 'fuelTv'", TextView.class);
    target.fuelLayout = Utils.findRequiredViewAsType(source, R.id.fuelLayout, "field 'fuelLayout'", LinearLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distanceTv, "field 'distanceTv'", TextView.class);
    target.distaceLayout = Utils.findRequiredViewAsType(source, R.id.distaceLayout, "field 'distaceLayout'", LinearLayout.class);
    target.doublelayout = Utils.findRequiredViewAsType(source, R.id.doublelayout, "field 'doublelayout'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TTextViewSfUiText.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.locateFab = Utils.findRequiredViewAsType(source, R.id.locateFab, "field 'locateFab'", LinearLayout.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
  }

  @Override
  public void unbind() {
    // Reads the target into a local and then clears the field, so any later call sees null and
    // throws IllegalStateException instead of clearing the fields again.
    DashboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's reference to every view bound in the constructor. This list must be kept
    // in step with the constructor's list.
    target.vehImage = null;
    target.ic_locate = null;
    target.iceditname = null;
    target.vehicleNameTv = null;
    target.vehicleStatusTv = null;
    target.speedTv = null;
    target.topBar = null;
    target.editname = null;
    target.dateTv = null;
    target.timeTv = null;
    target.timeLayout = null;
    target.speedDiivider = null;
    target.fuelTv = null;
    target.fuelLayout = null;
    target.distanceTv = null;
    target.distaceLayout = null;
    target.doublelayout = null;
    target.addressTv = null;
    target.cardView = null;
    target.locateFab = null;
    target.statusView = null;
  }
}
