/*
 * Binds six views from a halt report detail row onto a HaltReportDetailsViewHolder and clears them
 * again on unbind. The constructor looks up each id under the source view and assigns it to the
 * holder's field. The quoted field name is used in the error that the lookup raises when a
 * required view is missing.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class HaltReportDetailsViewHolder_ViewBinding implements Unbinder {
  private HaltReportDetailsViewHolder target;

  public HaltReportDetailsViewHolder_ViewBinding(HaltReportDetailsViewHolder target, View source) {
    this.target = target;

    target.placename = Utils.findRequiredViewAsType(source, R.id.placename, "field 'placename'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.delay = Utils.findRequiredViewAsType(source, R.id.delay, "field 'delay'", TextView.class);
    target.distence = Utils.findRequiredViewAsType(source, R.id.distence, "field 'distence'", TextView.class);
    target.delaytimesecondary = Utils.findRequiredViewAsType(source, R.id.delaytimesecondary, "field 'delaytimesecondary'", TextView.class);
    // lineView is kept as a plain View, so no type check is made for this id.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
  }

  @Override
  public void unbind() {
    HaltReportDetailsViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placename = null;
    target.datetime = null;
    target.delay = null;
    target.distence = null;
    target.delaytimesecondary = null;
    target.lineView = null;
  }
}
