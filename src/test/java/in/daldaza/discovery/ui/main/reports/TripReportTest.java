/*
 * Checks the trip report and the job report inside it, reached from the reports tab. Opening lands
 * on a day without data. pickDay waits for that answer and then picks a day through the toolbar
 * calendar. rows() waits for a given row count and reads each row's texts. Tests cover rendered
 * fields, requests to new_fast_trip_report and new_fast_fleet_report, paging on scroll, the
 * partial-data banner, and the empty and error states.
 */
package in.daldaza.discovery.ui.main.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Trip report and the job report inside it (jobs J22, J23), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class TripReportTest extends StandInTest {

    /** Signs in, taps the reports tab, then the trip tile: the report opens on today, which has no data. */
    private static MainActivity openTripReport() throws Exception {
        return openReport(R.id.trip);
    }

    /** Once today's answer has come ("No Data"), picks a day on the toolbar calendar. */
    private static void pickDay(MainActivity activity, int day) throws Exception {
        // Waiting first means the picked day is requested only after the opening day's answer has
        // been handled.
        Screens.awaitTexts(activity, "No Data");
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, day);
    }

    /** Waits until the list holds n rows, then gives their texts. */
    private static List<List<String>> rows(MainActivity activity, int n) throws Exception {
        return Screens.rows((RecyclerView) activity.findViewById(R.id.reportListView), n);
    }

    @Test
    public void tripReportListsTheTripsOfTheChosenVehicleAndDay() throws Exception {
        MainActivity activity = openTripReport();
        pickDay(activity, 10);

        // Vehicle 101 has four trips on the data day. A row lists its index, then label and value
        // pairs.
        List<List<String>> rows = rows(activity, 4);
        assertEquals(Arrays.asList("1", "Start time", "08:05:40", "Start point",
                "Koramangala Office, 5th Block, Koramangala, Bengaluru", "End time", "09:17:50", "End point",
                "Whitefield Depot, ITPL Main Road, Whitefield, Bengaluru", "Distance", "21", "Average speed",
                "17 km/h", "Engine on time", "01:12:10"), rows.get(0));

        // Switching the vehicle keeps the day. The request carries vehicle 102, that date and user
        // 1001.
        Screens.choose(activity.findViewById(R.id.spinnervehiclenumber), "KA05MN4521");
        rows = rows(activity, 3);
        assertTrue(rows.get(2).containsAll(Arrays.asList("3", "17:36:10", "18:40:30", "Madanayakanahalli, Tumkur Road",
                "11", "10 km/h", "01:04:20")));
        JsonObject request = server.lastRequest("new_fast_trip_report");
        assertEquals("102", request.get("vehicleId").getAsString());
        assertEquals("2026-12-10", request.get("date").getAsString());
        assertEquals("1001", request.get("userId").getAsString());
    }

    @Test
    public void aDayMarkedPartialSaysSoAboveItsTrips() throws Exception {
        MainActivity activity = openTripReport();
        pickDay(activity, 9);

        // The banner shows together with the day's two trips.
        Screens.awaitTexts(activity, "Partial Data Available");
        List<List<String>> rows = rows(activity, 2);
        assertTrue(rows.get(1).containsAll(Arrays.asList("13:02:10", "MG Road Metro Station, Bengaluru", "18", "15 km/h")));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageOnce() throws Exception {
        // 220 trips: pages of 106, 106 and 8
        server.change(data -> addCopies(day(data, "101", "2026-12-10").getAsJsonObject("trips").getAsJsonArray("rows"),
                216, "startPoint"));
        // 216 copies join the four trips, giving 220. At 106 a page, 107 is the first page plus
        // the loading row, and 213 is two pages plus the loading row.
        MainActivity activity = openTripReport();
        pickDay(activity, 10);
        RecyclerView list = activity.findViewById(R.id.reportListView);
        Screens.await(() -> list.getAdapter().getItemCount() == 107); // a page and the loading row
        // Records a baseline so that later only the requests caused by scrolling are counted.
        int asked = server.requestCount("new_fast_trip_report");

        // Reaching the last row asks for the next page. Scrolling back and forth while that page
        // is pending must not ask again, so exactly one more request is sent, for page 2 of
        // vehicle 101.
        list.scrollToPosition(106);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, -20); // the user scrolls on before the next page has come
        list.scrollBy(0, 20);
        Screens.answered();

        assertEquals(asked + 1, server.requestCount("new_fast_trip_report"));
        Screens.await(() -> list.getAdapter().getItemCount() == 213); // two pages and the loading row
        assertEquals("2", server.lastRequest("new_fast_trip_report").get("page").getAsString());
        assertEquals("101", server.lastRequest("new_fast_trip_report").get("vehicleId").getAsString());
    }

    @Test
    public void jobReportButtonListsTheJobReportRows() throws Exception {
        MainActivity activity = openTripReport();
        pickDay(activity, 10);

        // The job report requests the fleet report with an empty vehicleId and the picked date,
        // and lists five rows.
        tap(activity, R.id.getjobreport);

        List<List<String>> rows = rows(activity, 5);
        assertTrue(rows.get(0).containsAll(Arrays.asList("1", "KA01AB1234", "50.3", "03:42:00", "00:12:00", "3", "07:06:30")));
        assertTrue(rows.get(4).containsAll(Arrays.asList("5", "KA04JK7788")));
        JsonObject request = server.lastRequest("new_fast_fleet_report");
        assertEquals("2026-12-10", request.get("date").getAsString());
        assertEquals("", request.get("vehicleId").getAsString());

        // a day without job rows leaves none of the day before
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 9);
        Screens.awaitTexts(activity, "No VehicleDetailsData");
        // The adapter must be empty for that day, not still holding the five earlier rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.reportListView)).getAdapter().getItemCount());
    }

    @Test
    public void aDayWithoutTripsShowsNoDataNotTheLoadingDialog() throws Exception {
        MainActivity activity = openTripReport();

        Screens.awaitTexts(activity, "No Data");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
        // No dialog may have been shown at all, so a loading dialog must not stay open over the
        // empty answer.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aServerErrorShowsSomeError() throws Exception {
        server.respondWith("new_fast_trip_report", 500);
        MainActivity activity = openTripReport();

        // On a 500 the generic error text shows and the list holds no rows.
        Screens.awaitTexts(activity, activity.getString(R.string.some_error));
        assertEquals(0, rows(activity, 0).size());
    }
}
