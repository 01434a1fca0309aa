/*
 * Robolectric tests that open the fence report through MainActivity and check it end to end. Each
 * test signs in, sets a user id, taps the reports tab and then the fence entry. It then reads row
 * texts back from the RecyclerViews and checks the JSON body the test server last received for
 * each request name. The report rows sit in dashboardListView and a vehicle's crossings in
 * dailyExpenseListView. Tapping a report row carries the chosen fence name and picked day on into
 * the details request.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.NewReportFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails.FenceReportDetailsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fence report and a vehicle's crossings (jobs J32, J33), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class FenceReportTest extends StandInTest {

    /**
     * The user id is set after signIn and before MainActivity launches, so it is the id the
     * screens start with. The tests pass 1001 for a user with fences and 1002 for one without. The
     * reports tab is tapped before the fence entry, the order a user follows.
     */
    private static MainActivity openFenceReport(String userId) throws Exception {
        Screens.signIn();
        PreferenceManager.getInstance().setUserId(userId);
        MainActivity activity = launchMain();
        tap(activity, R.id.bReports);
        tap(activity, R.id.fence);
        return activity;
    }

    @Test
    public void theChosenFencesCrossingsForTheDayThenAVehiclesCrossings() throws Exception {
        MainActivity activity = openFenceReport("1001");
        MaterialSpinner fences = activity.findViewById(R.id.spinnervehiclenumber);
        // Before any day is picked, the fence spinner already shows its first fence while the list
        // shows the no-data text.
        Screens.awaitTexts(activity, "Koramangala Office", activity.getString(R.string.no_data));
        assertEquals(Arrays.asList("Koramangala Office", "Whitefield Depot", "Peenya Warehouse", "Electronic City Hub"),
                fences.getItems());

        // Both the chosen fence and the picked day must reach the request: the body checked below
        // carries the fence name and the day as day-month-year joined by dashes.
        Screens.choose(fences, "Electronic City Hub");
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // Each row's texts come in view order: plate, then label and value pairs for the crossing
        // count and the last status.
        List<List<String>> rows = Screens.rows(list, 2);
        assertEquals(Arrays.asList(Arrays.asList("KA03CD5678", "Crossings", "2 Crosses", "Last status", "Out"),
                Arrays.asList("KA51EF9012", "Crossings", "2 Crosses", "Last status", "Out")), rows);
        JsonObject request = server.lastRequest("fenceReport");
        assertEquals("Electronic City Hub", request.get("fenceName").getAsString());
        assertEquals("10-12-2026", request.get("date").getAsString());

        // Position 1 is the second vehicle, so the vehicleId 104 in the details request must come
        // from the tapped row and not from the first one.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(current(activity) instanceof FenceReportDetailsFragment);
        Screens.awaitTexts(activity, "Fence Details", "KA51EF9012", "2 Crosses", "Out");
        List<List<String>> crossings = Screens.rows((RecyclerView) activity.findViewById(R.id.dailyExpenseListView), 2);
        // A crossing that has a later one also shows the time until it. For example, 09:39:20 to
        // 10:02:40 is 23 minutes 20 seconds and shows as 00 Hrs 23 Minutes, with the seconds
        // dropped. The last crossing has nothing after it, so it shows only its direction and
        // time.
        assertEquals(Arrays.asList("In", "10 December, 2026 09:39:20 AM", "Out", "00 Hrs 23 Minutes"), crossings.get(0));
        assertEquals(Arrays.asList("Out", "10 December, 2026 10:02:40 AM"), crossings.get(1));
        request = server.lastRequest("fenceReportVehicle");
        assertEquals("104", request.get("vehicleId").getAsString());
        assertEquals("Electronic City Hub", request.get("fenceName").getAsString());
        assertEquals("10-12-2026", request.get("date").getAsString());
    }

    /** 12 vehicles crossed the first fence that day, vehicle 101 12 times: each list asks for its next page at its end. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachListLoadsItsNextPageAtItsEnd() throws Exception {
        // The lambda points at where extra rows go in each day's data, here the first fence's
        // rows.
        moreThanAPage(day -> day.getAsJsonObject("fences").getAsJsonObject("Koramangala Office").getAsJsonArray("rows"),
                12, 11);
        MainActivity activity = openFenceReport("1001");
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // Reaching 12 rows needs the second page, which is why the last request must carry page 2.
        scrollToEnd(list, 12);
        assertEquals("KA99ZZ0011", Screens.rows(list).get(11).get(0));
        JsonObject request = server.lastRequest("fenceReport");
        // Joining page, fence and day into one string lets a single assertion show all three if
        // any differs.
        assertEquals("2 Koramangala Office 10-12-2026", request.get("page").getAsString() + " "
                + request.get("fenceName").getAsString() + " " + request.get("date").getAsString());

        // Scrolling back to the top gives row 0 a view holder so it can be tapped.
        list.scrollToPosition(0);
        tap(row(list, 0));
        RecyclerView crossings = activity.findViewById(R.id.dailyExpenseListView);
        scrollToEnd(crossings, 12);
        assertEquals("In", Screens.rows(crossings).get(11).get(0));
        request = server.lastRequest("fenceReportVehicle");
        assertEquals("2 Koramangala Office 10-12-2026", request.get("page").getAsString() + " "
                + request.get("fenceName").getAsString() + " " + request.get("date").getAsString());
    }

    /** Leaving a vehicle's crossings and then the report before their answers come. */
    @Test
    public void answersAfterTheScreensAreLeftAreDropped() throws Exception {
        MainActivity activity = openFenceReport("1001");
        // After the helper leaves both screens, the app must be back on the reports list, and the
        // vehicle's crossings must have been asked for exactly once.
        openTheFirstRowAndLeaveAtOnce(activity);
        assertTrue(current(activity) instanceof NewReportFragment);
        assertEquals(1, server.requestCount("fenceReportVehicle"));
    }

    @Test
    public void aUserWithoutFencesIsToldSo() throws Exception {
        MainActivity activity = openFenceReport("1002");

        // User 1002 has no fences, so the spinner shows the not-available text.
        Screens.awaitTexts(activity, "Fence not available", activity.getString(R.string.no_data));
        // settle lets pending work finish, so a zero count means no fence report request was ever
        // sent, not just not yet.
        Screens.settle();
        assertEquals(0, server.requestCount("fenceReport"));
    }
}
