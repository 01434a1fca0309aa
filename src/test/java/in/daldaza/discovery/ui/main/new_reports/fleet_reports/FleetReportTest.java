/*
 * Robolectric tests for the fleet report, opened through the inherited openReport. The list starts
 * empty. Picking a day fills reportListView with one row per vehicle, built from the
 * new_fast_fleet_report answer. The tests check the row texts and the date and user id sent. When
 * the server fails, they check that the error text shows, the list stays empty, six requests are
 * made for the one pick, and the progress bar ends hidden.
 */
package in.daldaza.discovery.ui.main.new_reports.fleet_reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fleet report (job J24), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class FleetReportTest extends StandInTest {

    private static MainActivity openFleetReport() throws Exception {
        return openReport(R.id.fleet);
    }

    @Test
    public void fleetReportHasOneRowPerVehicleForTheChosenDay() throws Exception {
        MainActivity activity = openFleetReport();
        // Until a day is picked, the report list has no rows.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.reportListView)).getAdapter().getItemCount());
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        RecyclerView list = activity.findViewById(R.id.reportListView);
        // The picked day has five vehicles, so the rows are read only once all five are bound.
        Screens.await(() -> list.getAdapter().getItemCount() == 5);
        List<List<String>> rows = Screens.rows(list);
        // The first row starts with its serial number, then gives label and value pairs. Engine
        // on, idle and stoppage times are shown as hours, minutes and seconds.
        assertEquals(Arrays.asList("1", "Vehicle", "KA01AB1234", "Distance", "50 km", "Engine on time", "03:42:00",
                "Idle time", "00:12:00", "Max speed", "92 Km/h", "Stoppages", "3", "Stoppage time", "07:06:30"), rows.get(0));
        assertTrue(rows.get(1).containsAll(Arrays.asList("KA05MN4521", "53 km", "04:06:00", "00:14:00", "86 Km/h", "08:07:30")));
        assertTrue(rows.get(2).contains("KA03CD5678"));
        assertTrue(rows.get(3).contains("KA51EF9012"));
        assertTrue(rows.get(4).containsAll(Arrays.asList("5", "KA04JK7788", "17 km", "41 Km/h", "07:20:30")));
        // This request sends the day as year-month-day, unlike the fence requests' day-month-year,
        // and carries user id 1001.
        assertEquals("2026-12-10", server.lastRequest("new_fast_fleet_report").get("date").getAsString());
        assertEquals("1001", server.lastRequest("new_fast_fleet_report").get("userId").getAsString());
    }

    @Test
    public void aServerErrorShowsSomeError() throws Exception {
        MainActivity activity = openFleetReport();
        server.respondWith("new_fast_fleet_report", 500);
        // Requests made while opening are counted first, so the check below counts only those
        // caused by picking the day. One pick against a failing server yields six requests.
        int asked = server.requestCount("new_fast_fleet_report");
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        Screens.awaitTexts(activity, activity.getString(R.string.some_error));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.reportListView)).getAdapter().getItemCount());
        assertEquals(asked + 6, server.requestCount("new_fast_fleet_report"));
        // After the failures, the progress bar must end hidden, so the screen does not stay in a
        // loading state.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
