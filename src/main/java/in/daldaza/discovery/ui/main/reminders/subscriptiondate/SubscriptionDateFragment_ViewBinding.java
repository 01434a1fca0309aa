/*
 * Finds the reportListView RecyclerView in the fragment's inflated layout and stores it on the
 * fragment. On unbind it clears that field again.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.daldaza.discovery.R;

public class SubscriptionDateFragment_ViewBinding implements Unbinder {
    private SubscriptionDateFragment target;

    public SubscriptionDateFragment_ViewBinding(SubscriptionDateFragment target, View source) {
        this.target = target;

        target.reportListView = Utils.findRequiredViewAsType(source, R.id.reportListView, "field 'reportListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubscriptionDateFragment target = this.target;
        // Calling unbind a second time throws, because the first call has already dropped the
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportListView = null;
    }
}
