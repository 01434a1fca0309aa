/*
 * Covers three alert screens reached from the main activity: alert types with counts, the vehicles
 * with alerts of one type, and one vehicle's alert messages. openAlertTypes launches main and taps
 * through to the type list. tapRow and row address rows of whichever list the current fragment
 * shows, and texts gives their visible strings for comparison. Some tests reshape the server's
 * fleet before launch to force paging, and recorded requests confirm which type or vehicle each
 * screen asked for.
 */
package in.daldaza.discovery.ui.main.alerts;

import static in.daldaza.discovery.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.alerts.alert_details.AlertDetailsFragment;
import in.daldaza.discovery.ui.main.alerts.alert_vehicle.AlertVehicleFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J39 alert types, J40 vehicles with alerts of one type, J41 a vehicle's alert messages. */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest extends StandInTest {

    /**
     * The alert screens sit behind MainActivity, so each test starts signed in.
     */
    @Before
    public void signIn() throws Exception {
        Screens.signIn();
    }

    @Test
    public void alertTypesShowCountsAndOpenTheirVehicles() throws Exception {
        MainActivity main = openAlertTypes();
        // Types come in this order with their counts; row waits for each row to appear before
        // reading it.
        assertEquals(Arrays.asList("Over Speed", "15"), texts(row(main, R.id.reportListView, 0)));
        assertEquals(Arrays.asList("Fence", "6"), texts(row(main, R.id.reportListView, 1)));
        assertEquals(Arrays.asList("Power Disconnected", "3"), texts(row(main, R.id.reportListView, 2)));
        assertEquals(Arrays.asList("Idle", "2"), texts(row(main, R.id.reportListView, 3)));

        // Row 2 is Power Disconnected; the tap must send that name as the type to alertVehicles
        // and show a row of number, time and count.
        tapRow(main, R.id.reportListView, 2);
        assertTrue(current(main) instanceof AlertVehicleFragment);
        assertEquals("Power Disconnected", server.lastRequest("alertVehicles").get("type").getAsString());
        assertEquals(Arrays.asList("KA02GH3456", "2026-12-08 19:12:40", "3"), texts(row(main, R.id.recyclrview, 0)));
    }

    @Test
    public void alertVehiclesShowNumberCountDateUnreadGreyAndOpenMessages() throws Exception {
        MainActivity main = openAlertTypes();
        tapRow(main, R.id.reportListView, 1);                       // Fence
        assertEquals(Arrays.asList("KA01AB1234", "2026-12-10 18:10:30", "4"), texts(row(main, R.id.recyclrview, 0)));
        assertEquals(Arrays.asList("KA51EF9012", "2026-12-10 10:02:40", "2"), texts(row(main, R.id.recyclrview, 1)));
        // The first Fence vehicle has every alert read and shows white; the second has unread
        // alerts and shows grey.
        assertEquals(color(R.color.colorWhite), background(row(main, R.id.recyclrview, 0)));          // all read
        assertEquals(color(R.color.colorGreyBackground), background(row(main, R.id.recyclrview, 1))); // unread

        // The details request carries the tapped vehicle's id and the selected type, so the
        // messages belong to that row.
        tapRow(main, R.id.recyclrview, 1);
        assertTrue(current(main) instanceof AlertDetailsFragment);
        assertEquals("104", server.lastRequest("alertDetails").get("vehicleId").getAsString());
        assertEquals("Fence", server.lastRequest("alertDetails").get("type").getAsString());
        assertTrue(texts(main).containsAll(Arrays.asList("KA51EF9012 left Electronic City Hub", "2026-12-10 10:02:40")));
    }

    @Test
    public void alertVehiclesShowALoadingRowWhileTheNextPageComes() throws Exception {
        server.change(fleet -> {                                        // 201 vehicles with Idle alerts, 100 a page
            addCopies(fleet.getAsJsonArray("vehicles"), 2, 200, (v, i) -> v.addProperty("id", 300 + i));
            addCopies(fleet.getAsJsonArray("alerts"), 24, 200, (a, i) -> a.addProperty("vehicleId", 300 + i));
        });
        MainActivity main = openAlertTypes();
        tapRow(main, R.id.reportListView, 3);                       // Idle
        RecyclerView vehicles = list(main, R.id.recyclrview);
        // The first page's 100 vehicles plus one loading row make 101 adapter items, and the
        // loading row at position 100 uses a different view type from the vehicle at 99.
        Screens.await(() -> vehicles.getAdapter().getItemCount() == 101);
        assertTrue(vehicles.getAdapter().getItemViewType(100) != vehicles.getAdapter().getItemViewType(99));
        // The final count of 201 is the original Idle vehicle plus its 200 copies.
        nextPageFailsThenComesOnce(main, vehicles, "alertVehicles", "Something went wrong", 201);
    }

    @Test
    public void alertMessagesShowUnreadGreyAndLoadTheNextPageOnScrolling() throws Exception {
        // Ten copies of an alert with an older notify date give the chosen vehicle more messages
        // than one page holds.
        server.change(fleet -> addCopies(fleet.getAsJsonArray("alerts"), 0, 10, (a, i) -> a.addProperty("notifyDate", "2026-11-01 08:00:00")));
        MainActivity main = openAlertTypes();
        tapRow(main, R.id.reportListView, 0);                       // Over Speed
        tapRow(main, R.id.recyclrview, 0);                          // KA01AB1234: 23 messages, 10 a page
        assertEquals(Arrays.asList("KA01AB1234 crossed the speed limit of 80 km/h at 92 km/h near Kadubeesanahalli, Outer Ring Road",
                "2026-12-10 08:33:00"), texts(row(main, R.id.reportListView, 0)));
        // The newest message is unread and grey, and only one details request has been made before
        // scrolling.
        assertEquals(color(R.color.colorGreyBackground), background(row(main, R.id.reportListView, 0)));
        assertEquals(1, server.requestCount("alertDetails"));

        nextPageFailsThenComesOnce(main, list(main, R.id.reportListView), "alertDetails", "Something went wrong", 21);
        // Row 12 lies on a later page, and the message there is read and white.
        list(main, R.id.reportListView).scrollToPosition(12);
        assertEquals(Arrays.asList("KA01AB1234 crossed the speed limit of 80 km/h at 90 km/h near Outer Ring Road, Bellandur",
                "2026-12-01 08:15:45"), texts(row(main, R.id.reportListView, 12)));
        assertEquals(color(R.color.colorWhite), background(row(main, R.id.reportListView, 12)));
    }

    @Test
    public void noAlertsShowNoDataAndServerErrorsSomeError() throws Exception {
        // respondWith fixes a status for one endpoint; a 500 gives the generic error snack, and a
        // pulled refresh must still stop its spinner once the second request is answered.
        server.respondWith("alertTypes", 500);
        MainActivity main = openAlertTypes();
        snackShows(main, "Something went wrong");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);                                  // pulled to refresh, the server failing still
        refreshListener(swipe).onRefresh();
        Screens.await(() -> server.requestCount("alertTypes") == 2);
        Screens.answered();
        assertFalse(swipe.isRefreshing());

        // Setting 0 lets the types load again so that only the vehicle step fails.
        server.respondWith("alertTypes", 0);
        server.respondWith("alertVehicles", 500);
        main = openAlertTypes();
        tapRow(main, R.id.reportListView, 0);
        snackShows(main, "Something went wrong");

        // With this user the type list comes back empty: a No data snack and zero adapter items.
        PreferenceManager.getInstance().setUserId("1002");         // ravi: no alerts
        main = openAlertTypes();
        snackShows(main, "No data");
        assertEquals(0, list(main, R.id.reportListView).getAdapter().getItemCount());

        server.respondWith("alertVehicles", 0);
        // A launch intent whose onesignaldata body names a Fence alert opens the vehicle list
        // directly; with no vehicles for this user the no-data view shows and the list is hidden.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("onesignaldata", "{\"notification\":{\"title\":\"Alert\",\"body\":\"Fence Alert\"}}");
        MainActivity pushed = Screens.launch(MainActivity.class, push);
        assertTrue(current(pushed) instanceof AlertVehicleFragment);
        Screens.await(() -> current(pushed).getView().findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list(pushed, R.id.recyclrview).getVisibility());
    }

    // ---- helpers

    private static MainActivity openAlertTypes() throws Exception {
        // bHome then vehiclesubscription is the route from the main screen to the alert types
        // list.
        MainActivity main = launchMain();
        tap(main.findViewById(R.id.bHome));
        tap(main.findViewById(R.id.vehiclesubscription));
        return main;
    }

    private static void tapRow(MainActivity main, int listId, int position) throws Exception {
        tap(row(main, listId, position));
    }

    private static RecyclerView list(MainActivity main, int listId) {
        // Looks inside the current fragment's view, so the same id finds a different list as the
        // user moves between screens.
        return current(main).getView().findViewById(listId);
    }

    /** The row at this position of the list shown now, once it has come. */
    private static View row(MainActivity main, int listId, int position) throws Exception {
        return row(list(main, listId), position);
    }

    /**
     * The row's background must be a plain colour drawable; any other drawable throws
     * ClassCastException here.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Resolves the resource to a colour int so it can be compared with a row's background colour.
     */
    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
