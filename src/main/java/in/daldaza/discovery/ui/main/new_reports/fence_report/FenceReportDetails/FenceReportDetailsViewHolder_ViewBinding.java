/*
 * ButterKnife binding for a crossing row. It assigns the four text views and the two plain views
 * from the row layout, and unbind sets them back to null. Each assignment fails fast if the layout
 * lacks the id or holds the wrong view type.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceReportDetailsViewHolder_ViewBinding implements Unbinder {
  private FenceReportDetailsViewHolder target;

  @UiThread
  public FenceReportDetailsViewHolder_ViewBinding(FenceReportDetailsViewHolder target,
      View source) {
    this.target = target;

    // The four text fields are checked as TextView instances when they are found.
    target.fenceName = Utils.findRequiredViewAsType(source, R.id.fenceName, "field 'fenceName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.kilometer = Utils.findRequiredViewAsType(source, R.id.kilometer, "field 'kilometer'", TextView.class);
    target.delay = Utils.findRequiredViewAsType(source, R.id.delay, "field 'delay'", TextView.class);
    // These two fields are typed as plain View, so no cast check applies beyond the view being
    // present.
    target.inticView = Utils.findRequiredView(source, R.id.inticView, "field 'inticView'");
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FenceReportDetailsViewHolder target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fenceName = null;
    target.date = null;
    target.kilometer = null;
    target.delay = null;
    target.inticView = null;
    target.lineView = null;
  }
}
