/*
 * Connects MainActivity's fields to views in its layout and sends clicks to its onViewClicked
 * method. The constructor looks up each required view by resource id under a source view. It casts
 * that view to the field's type and stores it on the target. For six of those views it also keeps
 * its own reference and attaches a click listener. unbind reverses this: it nulls every target
 * field, removes the six listeners and drops its own references, and it may run only once per
 * instance.
 */
package in.daldaza.discovery.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private MainActivity target;

    /**
     * The views that got a click listener, kept so unbind can remove it. Each stays non-null from
     * construction until unbind.
     */
    private View view7f0a006d;

    private View view7f0a006f;

    private View view7f0a006e;

    private View view7f0a006c;

    private View view7f0a0070;

    private View view7f0a019d;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set. Otherwise the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has another type. The quoted text names the field in that message.
        target.imageHome = Utils.findRequiredViewAsType(source, R.id.imageHome, "field 'imageHome'", AppCompatImageView.class);
        // Clickable views are fetched untyped first, so one instance can be cast for the field,
        // stored in its own slot and given a listener.
        view = Utils.findRequiredView(source, R.id.bHome, "field 'bHome' and method 'onViewClicked'");
        target.bHome = Utils.castView(view, R.id.bHome, "field 'bHome'", LinearLayout.class);
        view7f0a006d = view;
        // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to
        // the main thread has run. That flag is shared by every view using it, so a quick double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClicked, which has to tell the buttons
                // apart by the View it receives.
                target.onViewClicked(v);
            }
        });
        // The field imageLocate is bound to the id imageReminder, and bLocate below to bReminder.
        // Field names and ids differ here, so search by id when changing the layout.
        target.imageLocate = Utils.findRequiredViewAsType(source, R.id.imageReminder, "field 'imageLocate'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.bReminder, "field 'bLocate' and method 'onViewClicked'");
        target.bLocate = Utils.castView(view, R.id.bReminder, "field 'bLocate'", LinearLayout.class);
        view7f0a006f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imageHistory and bHistory are bound to the imageMap and bMap ids.
        target.imageHistory = Utils.findRequiredViewAsType(source, R.id.imageMap, "field 'imageHistory'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.bMap, "field 'bHistory' and method 'onViewClicked'");
        target.bHistory = Utils.castView(view, R.id.bMap, "field 'bHistory'", LinearLayout.class);
        view7f0a006e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageAlerts = Utils.findRequiredViewAsType(source, R.id.imageAlerts, "field 'imageAlerts'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.bAlerts, "field 'bAlerts' and method 'onViewClicked'");
        target.bAlerts = Utils.castView(view, R.id.bAlerts, "field 'bAlerts'", LinearLayout.class);
        view7f0a006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageReports = Utils.findRequiredViewAsType(source, R.id.imageReports, "field 'imageReports'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.bReports, "field 'bReports' and method 'onViewClicked'");
        target.bReports = Utils.castView(view, R.id.bReports, "field 'bReports'", LinearLayout.class);
        view7f0a0070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on views are only located and assigned, with no listener, except logout.
        target.bottomConstraint = Utils.findRequiredViewAsType(source, R.id.bottomConstraint, "field 'bottomConstraint'", ConstraintLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainFragContainer = Utils.findRequiredViewAsType(source, R.id.mainFragContainer, "field 'mainFragContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(view, R.id.logout, "field 'logout'", ImageView.class);
        view7f0a019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.backbutton = Utils.findRequiredViewAsType(source, R.id.backbutton, "field 'backbutton'", ImageView.class);
        target.toolbarhead = Utils.findRequiredViewAsType(source, R.id.toolbarhead, "field 'toolbarhead'", TextView.class);
        target.spinnervehiclenumber = Utils.findRequiredViewAsType(source, R.id.spinnervehiclenumber, "field 'spinnervehiclenumber'", MaterialSpinner.class);
        target.reportlayout = Utils.findRequiredViewAsType(source, R.id.reportlayout, "field 'reportlayout'", LinearLayout.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", ImageView.class);
        target.notificationcount = Utils.findRequiredViewAsType(source, R.id.notificationcount, "field 'notificationcount'", TextView.class);
        target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", ImageView.class);
        target.topIv = Utils.findRequiredViewAsType(source, R.id.topIv, "field 'topIv'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second call: the first call clears target, so a repeat throws instead
        // of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.imageHome = null;
        target.bHome = null;
        target.imageLocate = null;
        target.bLocate = null;
        target.imageHistory = null;
        target.bHistory = null;
        target.imageAlerts = null;
        target.bAlerts = null;
        target.imageReports = null;
        target.bReports = null;
        target.bottomConstraint = null;
        target.toolbar = null;
        target.mainFragContainer = null;
        target.logout = null;
        target.backbutton = null;
        target.toolbarhead = null;
        target.spinnervehiclenumber = null;
        target.reportlayout = null;
        target.notification = null;
        target.notificationcount = null;
        target.calender = null;
        target.topIv = null;
        target.progressBar = null;

        // Removing the listeners breaks each view's reference back to the activity, which the
        // anonymous listener classes hold.
        view7f0a006d.setOnClickListener(null);
        view7f0a006d = null;
        view7f0a006f.setOnClickListener(null);
        view7f0a006f = null;
        view7f0a006e.setOnClickListener(null);
        view7f0a006e = null;
        view7f0a006c.setOnClickListener(null);
        view7f0a006c = null;
        view7f0a0070.setOnClickListener(null);
        view7f0a0070 = null;
        view7f0a019d.setOnClickListener(null);
        view7f0a019d = null;
    }
}
