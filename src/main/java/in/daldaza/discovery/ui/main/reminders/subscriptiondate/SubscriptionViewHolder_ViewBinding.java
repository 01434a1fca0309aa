/*
 * Binds a row holder's title and date text views and its outer LinearLayout by id from the row
 * view. Each lookup fails if the id is absent or the view has the wrong type. unbind clears all
 * three fields.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;
import in.daldaza.discovery.utils.TTextViewSfUiText;

public class SubscriptionViewHolder_ViewBinding implements Unbinder {
  private SubscriptionViewHolder target;

  public SubscriptionViewHolder_ViewBinding(SubscriptionViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TTextViewSfUiText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TTextViewSfUiText.class);
    target.outerlayout = Utils.findRequiredViewAsType(source, R.id.outerlayout, "field 'outerlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubscriptionViewHolder target = this.target;
    // A second call throws, because the target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.date = null;
    target.outerlayout = null;
  }
}
