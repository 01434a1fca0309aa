/*
 * Fills the six view fields of a FenceReportViewHolder by looking each id up in the row view, and
 * sets them back to null on unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceReportViewHolder_ViewBinding implements Unbinder {
  private FenceReportViewHolder target;

  public FenceReportViewHolder_ViewBinding(FenceReportViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type; the quoted text names
    // the field in that error.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.numofcerosses = Utils.findRequiredViewAsType(source, R.id.numofcerosses, "field 'numofcerosses'", TextView.class);
    // The field fenceStatusImage maps to the id fence_status_image, so renaming either side means
    // changing this mapping too.
    target.fenceStatusImage = Utils.findRequiredViewAsType(source, R.id.fence_status_image, "field 'fenceStatusImage'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statusTv, "field 'statusTv'", TextView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FenceReportViewHolder target = this.target;
    // unbind works once per binding; target is set to null first, so a repeat call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.numofcerosses = null;
    target.fenceStatusImage = null;
    target.statusTv = null;
    target.outerLayout = null;
  }
}
