/*
 * Looks up each of the row holder's views by id when ButterKnife.bind runs in the holder's
 * constructor, and can set them back to null through unbind.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class FenceTripDetailsViewHolder_ViewBinding implements Unbinder {
  private FenceTripDetailsViewHolder target;

  public FenceTripDetailsViewHolder_ViewBinding(FenceTripDetailsViewHolder target, View source) {
    this.target = target;

    // lineView is only looked up, not type-checked, since its field is a plain View; each of the
    // others must also be a TextView.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.placename = Utils.findRequiredViewAsType(source, R.id.placename, "field 'placename'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, R.id.datetime, "field 'datetime'", TextView.class);
    target.haltTime = Utils.findRequiredViewAsType(source, R.id.haltTime, "field 'haltTime'", TextView.class);
    target.distence = Utils.findRequiredViewAsType(source, R.id.distence, "field 'distence'", TextView.class);
    target.delaytimesecondary = Utils.findRequiredViewAsType(source, R.id.delaytimesecondary, "field 'delaytimesecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields makes a repeat call throw rather than clear the fields
    // twice. The holder's constructor discards the Unbinder that bind returns.
    FenceTripDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineView = null;
    target.placename = null;
    target.datetime = null;
    target.haltTime = null;
    target.distence = null;
    target.delaytimesecondary = null;
  }
}
