/*
 * Robolectric tests for the halt report and the halts of one vehicle. Picking a day fills
 * dashboardListView with one row per vehicle. Tapping a row opens HaltReportDetailsFragment, whose
 * halts fill dailyExpenseListView. Going back must keep the picked day, and so must
 * pull-to-refresh. Some tests use server.change to alter the shared day data before opening: long
 * halts, more than a page of halts, a day without halts, and a failing report.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details.HaltReportDetailsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Halt report and a vehicle's halts (jobs J25, J26), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class HaltReportTest extends StandInTest {

    private static MainActivity openHaltReport() throws Exception {
        return openReport(R.id.halt);
    }

    /** Waits until the list holds n rows, then gives their texts. */
    private static List<List<String>> rows(MainActivity activity, int listId, int n) throws Exception {
        // Casting to RecyclerView lets callers pass just a view id.
        return Screens.rows((RecyclerView) activity.findViewById(listId), n);
    }

    /** The halt report of 10 December, then the halts of its row at this position. */
    private static MainActivity openHalts(int position) throws Exception {
        MainActivity activity = openHaltReport();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);
        // The helper waits for all five report rows, so the row at the given position exists
        // before it is scrolled to.
        rows(activity, R.id.dashboardListView, 5);
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // Scrolling first gives the row a view holder, so row(list, position) can find it even if
        // it starts off screen.
        list.scrollToPosition(position);
        tap(row(list, position));
        return activity;
    }

    /**
     * The helper takes the i-th text of every row. For example, i = 0 gives the plates in list
     * order.
     */
    private static List<String> column(List<List<String>> rows, int i) {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows) {
            out.add(row.get(i));
        }
        return out;
    }

    @Test
    public void haltReportListsEachVehicleThenItsHaltsAndBackKeepsTheDay() throws Exception {
        MainActivity activity = openHaltReport();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        List<List<String>> rows = rows(activity, R.id.dashboardListView, 5);
        assertEquals(Arrays.asList("KA01AB1234", "KA05MN4521", "KA03CD5678", "KA51EF9012", "KA04JK7788"), column(rows, 0));
        // A vehicle row reads plate, then label and value pairs for total halt time and halt
        // count.
        assertEquals(Arrays.asList("KA01AB1234", "Halt time", "07 Hrs 06 Minutes", "Halts", "3"), rows.get(0));

        // Position 3 is the fourth vehicle, which is why the details request below carries
        // vehicleId 104.
        tap(((RecyclerView) activity.findViewById(R.id.dashboardListView)).findViewHolderForAdapterPosition(3).itemView);
        assertTrue(current(activity) instanceof HaltReportDetailsFragment);
        Screens.awaitTexts(activity, "Halt Details", "KA51EF9012", "08 Hrs 38 Minutes", "2");
        List<List<String>> halts = rows(activity, R.id.dailyExpenseListView, 2);
        // between the two halts: the drive from the first to the second (10:02:40 to 10:25:00, 5.9 km)
        assertTrue(halts.get(0).containsAll(Arrays.asList("10 December 2026, 09:39:20",
                "Electronic City Hub, Phase 1, Electronic City", "Halt : 00 Hrs 23 Minutes", "00 Hrs 22 Minutes", "6 km")));
        // The second and last halt has no drive after it, so only its time, place and halt length
        // are checked. The first halt's drive of 22 minutes 20 seconds and 5.9 km shows as 00 Hrs
        // 22 Minutes and 6 km.
        assertTrue(halts.get(1).containsAll(Arrays.asList("10 December 2026, 10:25:00",
                "Bommasandra Industrial Area, Hosur Road", "Halt : 08 Hrs 15 Minutes")));
        assertEquals("104", server.lastRequest("new_fast_halt_report_vehicle").get("vehicleId").getAsString());
        assertEquals("2026-12-10", server.lastRequest("new_fast_halt_report_vehicle").get("date").getAsString());

        // Going back must show the same day's list again: row 3 still holds the same plate, and
        // the last report request carried the same date.
        tap(activity, R.id.backbutton);
        assertTrue(current(activity) instanceof HaltReportFragment);
        assertEquals("KA51EF9012", rows(activity, R.id.dashboardListView, 5).get(3).get(0));
        assertEquals("2026-12-10", server.lastRequest("new_fast_halt_report").get("date").getAsString());

        // pulled down, it loads the same day again
        pullToRefresh(activity.findViewById(R.id.swipeRefreshLayout));
        assertEquals("KA51EF9012", rows(activity, R.id.dashboardListView, 5).get(3).get(0));
        assertEquals("2026-12-10", server.lastRequest("new_fast_halt_report").get("date").getAsString());
    }

    @Test
    public void haltsOfADayOrLongerAndTheNextPageAfterAFailedTry() throws Exception {
        // twelve halts, two pages of ten; the first lasts 26 and a half hours
        server.change(data -> {
            JsonObject halt = day(data, "101", "2026-12-10").getAsJsonObject("halt");
            // Durations are not wrapped at 24 hours: 30:05:00 shows as 30 Hrs 05 Minutes, and the
            // first halt's 26:30:00 shows as 26 Hrs 30 Minutes.
            halt.addProperty("totalTimeHalt", "30:05:00");
            halt.getAsJsonArray("rows").get(0).getAsJsonObject().addProperty("TimeHalt", "26:30:00");
            // The vehicle already has 3 halts, so 9 copies make 12. The copies are labelled
            // location 1 to location 9, and the last one lands at index 11.
            addCopies(halt.getAsJsonArray("rows"), 9, "location");
        });
        MainActivity activity = openHalts(0);
        Screens.awaitTexts(activity, "30 Hrs 05 Minutes");
        RecyclerView list = activity.findViewById(R.id.dailyExpenseListView);
        assertTrue(Screens.texts(row(list, 0)).contains("Halt : 26 Hrs 30 Minutes"));
        // After the helper runs, the list must hold all 12 halts.
        nextPageFailsThenComesOnce(activity, list, "new_fast_halt_report_vehicle", null, 12);

        assertTrue(rows(activity, R.id.dailyExpenseListView, 12).get(11).contains("location 9"));
        tap(activity, R.id.backbutton);
        // Back on the report, the first vehicle's row shows the changed total, so the report reads
        // the same altered day data.
        assertTrue(rows(activity, R.id.dashboardListView, 5).get(0).contains("30 Hrs 05 Minutes"));
    }

    @Test
    public void aDayWithoutHaltsIsAskedOnceAndShowsNoData() throws Exception {
        MainActivity activity = openHalts(0);
        // The first vehicle has 3 halts that day. Waiting for them before counting makes the count
        // include that request.
        rows(activity, R.id.dailyExpenseListView, 3);
        int asked = server.requestCount("new_fast_halt_report_vehicle");

        activity.findViewById(R.id.calender).performClick();
        // The day before has no halts for this vehicle. It must be asked for exactly once, show
        // the no-data text and leave the list empty.
        Screens.pickDate(2026, 12, 9);
        Screens.awaitTexts(activity, "No data found");
        Screens.settle();
        assertEquals(asked + 1, server.requestCount("new_fast_halt_report_vehicle"));
        assertEquals("2026-12-09", server.lastRequest("new_fast_halt_report_vehicle").get("date").getAsString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.dailyExpenseListView)).getAdapter().getItemCount());
    }

    @Test
    public void aServerErrorShowsNoData() throws Exception {
        server.respondWith("new_fast_halt_report", 500);
        MainActivity activity = openHaltReport();

        // The test waits for both the six requests and the no-data text. settle then lets any
        // further request happen, so the count check proves no seventh one is sent.
        Screens.await(() -> server.requestCount("new_fast_halt_report") == 6
                && Screens.texts(activity).contains(activity.getString(R.string.no_data)));
        Screens.settle();
        assertEquals(6, server.requestCount("new_fast_halt_report"));
        assertEquals(View.GONE, current(activity).getView().findViewById(R.id.loading).getVisibility());
    }
}
