/*
 * ButterKnife binding for the fragment. It assigns each of the seven annotated view fields from
 * the inflated layout, and unbind sets them back to null. The fragment's Unbinder is an instance
 * of this class, so unbinding in onDestroyView clears exactly these fields.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceReportDetailsFragment_ViewBinding implements Unbinder {
  private FenceReportDetailsFragment target;

  @UiThread
  public FenceReportDetailsFragment_ViewBinding(FenceReportDetailsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or a view of another type, makes
    // binding fail instead of leaving the field null.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.numberofcrosses = Utils.findRequiredViewAsType(source, R.id.numberofcrosses, "field 'numberofcrosses'", TextView.class);
    target.fenceStatusImage = Utils.findRequiredViewAsType(source, R.id.fence_status_image, "field 'fenceStatusImage'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.dailyExpenseListView = Utils.findRequiredViewAsType(source, R.id.dailyExpenseListView, "field 'dailyExpenseListView'", RecyclerView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceReportDetailsFragment target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared. The toolbar views that the fragment looked up by hand are
    // not touched.
    target.vehImage = null;
    target.vehicleNameTv = null;
    target.numberofcrosses = null;
    target.fenceStatusImage = null;
    target.statusTv = null;
    target.dailyExpenseListView = null;
    target.outerLayout = null;
  }
}
