/*
 * Fills the row holder's five view fields from the row layout by id when ButterKnife.bind runs in
 * the holder's constructor, and clears them on unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class HaltReportViewHolder_ViewBinding implements Unbinder {
  private HaltReportViewHolder target;

  @UiThread
  public HaltReportViewHolder_ViewBinding(HaltReportViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails with an exception naming the field, so every
    // row layout must contain all five views.
    target.vehImage = Utils.findRequiredViewAsType(source, R.id.vehImage, "field 'vehImage'", ImageView.class);
    target.vehicleNameTv = Utils.findRequiredViewAsType(source, R.id.vehicleNameTv, "field 'vehicleNameTv'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.outerlayout = Utils.findRequiredViewAsType(source, R.id.outerlayout, "field 'outerlayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaltReportViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehImage = null;
    target.vehicleNameTv = null;
    target.date = null;
    target.count = null;
    target.outerlayout = null;
  }
}
