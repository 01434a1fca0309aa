/*
 * Connects the views of one idle report summary row to an IdleReportViewHolder by id. The
 * constructor finds and type-checks each required view, throwing if any is absent, and unbind
 * releases the references.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class IdleReportViewHolder_ViewBinding implements Unbinder {
  private IdleReportViewHolder target;

  public IdleReportViewHolder_ViewBinding(IdleReportViewHolder target, View source) {
    this.target = target;

    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.delay = Utils.findRequiredViewAsType(source, R.id.delay, "field 'delay'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    // The outer container must be a LinearLayout in this row's layout, or the lookup fails.
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.outerLayout, "field 'outerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IdleReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.delay = null;
    target.count = null;
    target.outerLayout = null;
  }
}
