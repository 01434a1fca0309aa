/*
 * Robolectric tests for the fence trip report and the trips of one vehicle. openFenceTrip goes
 * through the inherited openReport. Picking a day fills dashboardListView with one row per
 * vehicle. Tapping a row opens the details, whose trips fill dailyExpenseListView. The tests check
 * row texts, the page, date and vehicle id each request sends, that answers arriving after the
 * screens are left are dropped, and that a failing server shows the some_error text.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.NewReportFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details.FenceTripDetailsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Fence trip report and a vehicle's fence trips (jobs J34, J35), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class FenceTripTest extends StandInTest {

    /**
     * No user id is set here, unlike openFenceReport, so these tests run under the base test's
     * signed-in user.
     */
    private static MainActivity openFenceTrip() throws Exception {
        return openReport(R.id.fencetrip);
    }

    /**
     * Run at a phone's size: the details screen (the row layout, see J35) keeps a header card above its list and a
     * timeline row below it, which leave the list no height on Robolectric's default 470dp screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void fenceTripsPerVehicleThenAVehiclesTrips() throws Exception {
        MainActivity activity = openFenceTrip();
        // With no day picked yet, the list shows only the no-data text.
        Screens.awaitTexts(activity, activity.getString(R.string.no_data));
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        List<List<String>> rows = Screens.rows(list, 2);
        // A vehicle row reads plate, then label and value pairs for distance, time and trip count.
        assertEquals(Arrays.asList("KA01AB1234", "Distance", "44 km", "Time", "04 H 27 M", "Trips", "2"), rows.get(0));
        assertEquals(Arrays.asList("KA05MN4521", "Distance", "42 km", "Time", "06 H 22 M", "Trips", "1"), rows.get(1));
        assertEquals("10-12-2026", server.lastRequest("fenceTrip").get("date").getAsString());

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(current(activity) instanceof FenceTripDetailsFragment);
        // The details header repeats the tapped row's plate, distance and time.
        Screens.awaitTexts(activity, "Fence Trip Details", "KA01AB1234", "44 km", "04 H 27 M", "5");
        List<List<String>> trips = Screens.rows((RecyclerView) activity.findViewById(R.id.dailyExpenseListView), 3);
        // Each trip row gives the fence and the time it was reached, followed by the travel time
        // and distance to the next fence. The middle trip also has a halt line. The last trip
        // shows only fence and time, because no trip follows it.
        assertEquals(Arrays.asList("Koramangala Office", "10 December, 2026 08:05:40", "01 Hrs 12 Minutes", "21 km"),
                trips.get(0));
        assertEquals(Arrays.asList("Whitefield Depot", "10 December, 2026 09:17:50", "Halt 03 Hrs 28 Minutes",
                "03 Hrs 14 Minutes", "23 km"), trips.get(1));
        assertEquals(Arrays.asList("Koramangala Office", "10 December, 2026 16:01:10"), trips.get(2));
        assertEquals("101", server.lastRequest("fenceTripVehicle").get("vehicleId").getAsString());
        assertEquals("10-12-2026", server.lastRequest("fenceTripVehicle").get("date").getAsString());

        activity.findViewById(R.id.calender).performClick();          // the same day again: rows are bound anew
        Screens.pickDate(2026, 12, 10);
        // The row re-checked after the rebind is the one with the extra halt line, the row whose
        // layout differs from the others.
        trips = Screens.rows((RecyclerView) activity.findViewById(R.id.dailyExpenseListView), 3);
        assertEquals(Arrays.asList("Whitefield Depot", "10 December, 2026 09:17:50", "Halt 03 Hrs 28 Minutes",
                "03 Hrs 14 Minutes", "23 km"), trips.get(1));
    }

    /** 13 vehicles and 22 trips of vehicle 101 that day: each list shows a page of 10 and asks for the next at its end. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void eachListLoadsItsNextPageAtItsEnd() throws Exception {
        moreThanAPage(day -> day.getAsJsonObject("fenceTrip").getAsJsonArray("rows"), 22, 11);
        MainActivity activity = openFenceTrip();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // With pages of 10, the 13 vehicles take 10 rows from page 1 and 3 from page 2. So the
        // 13th plate showing and a last request for page 2 both prove the second page arrived.
        scrollToEnd(list, 13);
        List<List<String>> rows = Screens.rows(list);
        assertEquals("KA01AB1234", rows.get(0).get(0));
        assertEquals("KA99ZZ0011", rows.get(12).get(0));
        assertEquals("2", server.lastRequest("fenceTrip").get("page").getAsString());
        assertEquals("10-12-2026", server.lastRequest("fenceTrip").get("date").getAsString());

        list.scrollToPosition(0);
        tap(row(list, 0));
        RecyclerView trips = activity.findViewById(R.id.dailyExpenseListView);
        scrollToEnd(trips, 21);                             // 20 trips and the loading row
        // The 22 trips come in pages of 10, 10 and 2, so reaching all 22 rows takes pages 2 and 3,
        // and the last request must ask for page 3.
        scrollToEnd(trips, 22);
        assertEquals("3", server.lastRequest("fenceTripVehicle").get("page").getAsString());
        rows = Screens.rows(trips);
        assertEquals("Koramangala Office", rows.get(0).get(0));
        assertEquals("Whitefield Depot", rows.get(21).get(0));
    }

    /** Leaving a vehicle's trips and then the report before their answers come. */
    @Test
    public void answersAfterTheScreensAreLeftAreDropped() throws Exception {
        MainActivity activity = openFenceTrip();
        openTheFirstRowAndLeaveAtOnce(activity);
        assertTrue(current(activity) instanceof NewReportFragment);
        // Leaving early must not trigger a second details request.
        assertEquals(1, server.requestCount("fenceTripVehicle"));
    }

    @Test
    public void aServerErrorShowsSomeError() throws Exception {
        // The failure is set before opening, so the very first report request fails and the screen
        // shows the some_error text.
        server.respondWith("fenceTrip", 500);
        MainActivity activity = openFenceTrip();

        Screens.awaitTexts(activity, activity.getString(R.string.some_error));
    }
}
