/*
 * Looks up the views of one idle report row by id and assigns them to the holder's fields, failing
 * if a required view is missing or has the wrong type. unbind clears those fields again.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class IdelReportDetailsViewHolder_ViewBinding implements Unbinder {
  private IdelReportDetailsViewHolder target;

  public IdelReportDetailsViewHolder_ViewBinding(IdelReportDetailsViewHolder target, View source) {
    this.target = target;

    target.placename = Utils.findRequiredViewAsType(source, R.id.placename, "field 'placename'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.delay = Utils.findRequiredViewAsType(source, R.id.delay, "field 'delay'", TextView.class);
    // The divider is fetched as a plain View, so no type check is applied to it.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    IdelReportDetailsViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placename = null;
    target.datetime = null;
    target.delay = null;
    target.lineView = null;
  }
}
