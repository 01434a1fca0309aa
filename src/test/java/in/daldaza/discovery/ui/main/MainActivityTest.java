/*
 * Checks MainActivity behaviour that reaches beyond one screen: logout, logout of a device over
 * the user limit, the update prompt, opening from a push, and bottom-tab navigation. open signs in
 * and launches the activity with the given intent. startedActivity gives the class name of the
 * next started activity, or null when none was started. The showing fragment is read through the
 * inherited current helper, and what the app sent is read back from the server's recorded requests
 * by endpoint name.
 */
package in.daldaza.discovery.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.onesignal.OpenedPush;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.oneSignal.CustomNotificationOpening;
import in.daldaza.discovery.ui.login.LoginActivity;
import in.daldaza.discovery.ui.main.alerts.alert_vehicle.AlertVehicleFragment;
import in.daldaza.discovery.ui.main.dashboard.DashboardFragment;
import in.daldaza.discovery.ui.main.new_reports.NewReportFragment;
import in.daldaza.discovery.ui.main.reminders.RemindersFragment;
import in.daldaza.discovery.ui.main.renewals.renewal_vehicle.RenewalVehicleFragment;
import in.daldaza.discovery.ui.main.viewall.ViewAllFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInTest {

    private static MainActivity open(Intent intent) throws Exception {
        Screens.signIn();
        return Screens.launch(MainActivity.class, intent);
    }

    private static String startedActivity() {
        Intent next = Screens.nextStarted();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logoutFromTheToolbarConfirmsThenGoesToLogin() throws Exception {
        MainActivity activity = open(new Intent());
        activity.findViewById(R.id.logout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.logout_message)));
        // Confirming triggers the logout; it completes asynchronously, so the test waits on the
        // preference flag, then checks that login was started and that appLogout carried the
        // device uuid.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.await(() -> !PreferenceManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), startedActivity());
        assertEquals("demo-phone-pro", server.lastRequest("appLogout").get("uuid").getAsString());
    }

    @Test
    public void aDeviceOverTheUserLimitIsLoggedOut() throws Exception {
        // Sets the device's ANDROID_ID to a fixed value before launch; the test expects that
        // opening main with this id alone signs the user out and starts the login screen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        open(new Intent());
        Screens.await(() -> !PreferenceManager.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), startedActivity());
    }

    @Test
    public void aHigherServerVersionAsksToUpdate() throws Exception {
        // The first launch runs against the server's default version and shows no update prompt;
        // after setVersion raises it, a second launch must show the update message.
        MainActivity same = open(new Intent());
        assertFalse(Screens.texts(same).contains(same.getString(R.string.update_available)));
        server.setVersion("1.3");
        MainActivity higher = open(new Intent());
        Screens.awaitTexts(higher, higher.getString(R.string.update_available));
    }

    @Test
    public void anOpenedPushOpensTheScreenItsBodyNames() throws Exception {
        // CustomNotificationOpening turns the opened push into an intent for MainActivity; a body
        // naming an overspeed alert opens AlertVehicleFragment asking for Over Speed, and an
        // unrecognised body falls back to the dashboard.
        new CustomNotificationOpening(RuntimeEnvironment.getApplication())
                .notificationOpened(OpenedPush.of("Alert", "Overspeed Alert"));
        Intent intent = Screens.nextStarted();
        MainActivity activity = open(intent);
        assertTrue(current(activity) instanceof AlertVehicleFragment);
        assertEquals("Over Speed", server.lastRequest("alertVehicles").get("type").getAsString());

        new CustomNotificationOpening(RuntimeEnvironment.getApplication())
                .notificationOpened(OpenedPush.of("Alert", "Something else"));
        assertTrue(current(open(Screens.nextStarted())) instanceof DashboardFragment);
    }

    @Test
    public void bottomTabsOpenTheirScreensAndBackReturns() throws Exception {
        // The tabs map as bHome to reminders, bReminder to view-all, bAlerts to renewals and
        // bReports to new reports; back from renewals, once pending answers are in, and the
        // reports back button both return to the dashboard.
        MainActivity activity = open(new Intent());
        assertTrue(current(activity) instanceof DashboardFragment);
        tap(activity, R.id.bHome);
        assertTrue(current(activity) instanceof RemindersFragment);
        tap(activity, R.id.bReminder);
        assertTrue(current(activity) instanceof ViewAllFragment);
        tap(activity, R.id.bAlerts);
        assertTrue(current(activity) instanceof RenewalVehicleFragment);
        activity.onBackPressed();
        Screens.answered();
        assertTrue(current(activity) instanceof DashboardFragment);
        tap(activity, R.id.bReports);
        assertTrue(current(activity) instanceof NewReportFragment);
        tap(activity, R.id.backbutton);
        assertTrue(current(activity) instanceof DashboardFragment);
    }
}
