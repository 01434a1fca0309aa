/*
 * Checks the reminders flow of the main activity, signed in before each test. Tests move through
 * bottom-bar taps into the hub, then the document-renewal vehicle list, then one vehicle's
 * reminder entries. They check shown texts, requests recorded by the test server and error
 * snackbars. The list and row helpers read whichever fragment is current when they are called. The
 * server's canned answers, altered per test through change or respondWith, decide row counts and
 * failures.
 */
package in.daldaza.discovery.ui.main.reminders;

import static in.daldaza.discovery.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.alerts.AlertTypes.AlertTypeFragment;
import in.daldaza.discovery.ui.main.reminders.subscription_vehicle.VehicleFragment;
import in.daldaza.discovery.ui.main.reminders.subscriptiondate.SubscriptionDateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J38 reminders hub, J42 document-renewal vehicles, J43 a vehicle's reminder entries. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest extends StandInTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each launchMain starts in a signed-in session.
        Screens.signIn();
    }

    @Test
    public void hubOpensDocumentRenewalsAndAlertTypes() throws Exception {
        MainActivity main = launchMain();
        // The home tab opens the hub. texts(main) gathers every visible text, which must include
        // the three titles.
        tap(main, R.id.bHome);
        assertTrue(current(main) instanceof RemindersFragment);
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("Reminders", "Vehicle Subscription", "Vehicle Documents")));

        tap(main, R.id.vehicledocuments);
        assertTrue(current(main) instanceof VehicleFragment);
        assertEquals("renewals", server.lastRequest("subscriptionVehicle").get("type").getAsString());

        // The hub is reached a second way, through the reports tab and its subscription tile. The
        // alert-types list must then be requested exactly once.
        tap(main, R.id.bReports);
        tap(main, R.id.subscription);
        assertTrue(current(main) instanceof RemindersFragment);
        tap(main, R.id.vehiclesubscription);
        assertTrue(current(main) instanceof AlertTypeFragment);
        assertEquals(1, server.requestCount("alertTypes"));
    }

    @Test
    public void documentRenewalsShowDateAndCountAndOpenReminders() throws Exception {
        MainActivity main = openDocuments();
        Screens.awaitTexts(main, "Documents Renewals",
                "KA01AB1234", "2026-12-08 09:00:00", "KA51EF9012", "2026-11-30 09:00:00", "KA04JK7788", "No data");
        // A row's third text is its unread count.
        assertEquals("1", texts(row(main, 0)).get(2));      // one unread entry of 101
        assertEquals("0", texts(row(main, 3)).get(2));      // 106 has none

        // Tapping a vehicle without a notify date does not navigate: the list stays current and a
        // no-data snackbar shows.
        tap(row(main, 3));                                  // 106: no notify date
        assertTrue(current(main) instanceof VehicleFragment);
        snackShows(main, "No data");

        tap(row(main, 0));                                  // 101
        assertTrue(current(main) instanceof SubscriptionDateFragment);
        assertEquals("101", server.lastRequest("reminder").get("vehicleId").getAsString());
        assertEquals("renewals", server.lastRequest("reminder").get("type").getAsString());
    }

    @Test
    public void reminderEntriesShowInfoAndTimeUnreadGrey() throws Exception {
        MainActivity main = openDocuments();
        // Each entry row yields two texts, its info line and then its time.
        tap(row(main, 1));                                  // 103
        assertEquals(java.util.Arrays.asList("Permit of KA03CD5678 expires on 12 Jan 2027", "2026-12-09 09:00:00"),
                texts(row(main, 0)));
        assertEquals(java.util.Arrays.asList("RC of KA03CD5678 is due for renewal on 31 Jan 2027", "2026-12-01 09:00:00"),
                texts(row(main, 1)));
        // An unread entry has a grey background and a read one white. background() casts to
        // ColorDrawable, so any other background type throws.
        assertEquals(color(R.color.colorGreyBackground), background(row(main, 0)));
        assertEquals(color(R.color.colorWhite), background(row(main, 1)));
    }

    @Test
    public void aFailedNextPageComesOnScrollingAgain() throws Exception {
        // Ten copies of the first reminder join the four vehicles, giving 14. At 6 a page, the
        // first answer shows 6 rows plus a loading row, 7 in all. After the failed page is
        // retried, 12 rows plus the loading row give the expected 13.
        server.change(fleet -> addCopies(fleet.getAsJsonArray("reminders"), 0, 10, (r, i) -> { }));  // 14 vehicles, 6 a page
        MainActivity main = openDocuments();
        Screens.await(() -> list(main).getAdapter().getItemCount() == 7);
        nextPageFailsThenComesOnce(main, list(main), "subscriptionVehicle", "Something went wrong", 13);
    }

    @Test
    public void emptyListsAndServerErrors() throws Exception {
        // Even with reminder answering 500, the entries screen opens and shows the generic error.
        server.respondWith("reminder", 500);
        MainActivity main = openDocuments();
        tap(row(main, 0));
        assertTrue(current(main) instanceof SubscriptionDateFragment);
        snackShows(main, "Something went wrong");

        // Switching the stored user id to one with no reminders makes the next vehicle list empty.
        in.daldaza.discovery.data.pref.PreferenceManager.getInstance().setUserId("1002");   // ravi: no reminders
        main = openDocuments();
        snackShows(main, "No data");
        assertEquals(0, list(main).getAdapter().getItemCount());
    }

    @Test
    public void anErrorAnsweredAfterLeavingTheScreenIsDropped() throws Exception {
        server.respondWith("reminder", 500);
        MainActivity main = openDocuments();
        // The row click and the home tap both happen before the reminder answer is handled. The
        // late 500 must leave the hub current, and only one request may have been sent.
        row(main, 0).performClick();
        tap(main, R.id.bHome);                              // before the entries screen's answer comes
        assertEquals(1, server.requestCount("reminder"));
        assertTrue(current(main) instanceof RemindersFragment);
    }

    // ---- helpers

    private static MainActivity openDocuments() throws Exception {
        MainActivity main = launchMain();
        tap(main, R.id.bHome);
        tap(main, R.id.vehicledocuments);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        // The list is looked up inside the current fragment's view, so it is null when that
        // fragment's layout has no reportListView.
        return current(main).getView().findViewById(R.id.reportListView);
    }

    /** The row at this position of the list shown now, once it has come. */
    private static View row(MainActivity main, int position) throws Exception {
        return row(list(main), position);
    }

    private static int background(View view) {
        // Only a plain color background can be read this way.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int color(int id) {
        // Resolving through the application context gives the same ARGB int that
        // ColorDrawable.getColor returns, so the two compare directly.
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
