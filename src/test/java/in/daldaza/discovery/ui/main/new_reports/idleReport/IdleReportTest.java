/*
 * Robolectric tests for the idling report and the idling places of one vehicle. openIdleReport
 * opens the report and picks the day together. Only the report-error test opens without picking a
 * day. Report rows fill recycler_view. Tapping a row opens IdleReportDetailsFragment, whose places
 * fill dailyExpenseListView. The tests cover going back with the day kept, pull-to-refresh, paging
 * after a failed try, and server errors on both requests.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails.IdleReportDetailsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Idling report and a vehicle's idling places (jobs J27, J28), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class IdleReportTest extends StandInTest {

    private static MainActivity openIdleReport() throws Exception {
        // Picking the day while opening means every test using this helper starts on that day's
        // list.
        MainActivity activity = openReport(R.id.idle);
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);
        return activity;
    }

    private static List<List<String>> rows(MainActivity activity, int listId, int n) throws Exception {
        return Screens.rows((RecyclerView) activity.findViewById(listId), n);
    }

    @Test
    public void idleReportListsEachVehicleThenItsPlacesAndBackKeepsTheDay() throws Exception {
        MainActivity activity = openIdleReport();

        // This report's list is recycler_view, not dashboardListView as in the other reports.
        List<List<String>> rows = rows(activity, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("KA01AB1234", "Idle time", "00 Hrs 12 Minutes", "Locations", "1"), rows.get(0));
        assertEquals(Arrays.asList("KA05MN4521", "Idle time", "00 Hrs 14 Minutes", "Locations", "1"), rows.get(1));
        assertEquals(Arrays.asList("KA03CD5678", "Idle time", "00 Hrs 55 Minutes", "Locations", "2"), rows.get(2));

        // Position 2 is the third vehicle, vehicle 103. Its two places of 9 and 46 minutes add up
        // to the 55 minutes shown in its row and in the details header.
        tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView);
        assertTrue(current(activity) instanceof IdleReportDetailsFragment);
        Screens.awaitTexts(activity, "Idling Details", "KA03CD5678", "00 Hrs 55 Minutes", "2");
        List<List<String>> places = rows(activity, R.id.dailyExpenseListView, 2);
        assertTrue(places.get(0).containsAll(Arrays.asList("Silk Board Junction", "00 Hrs 09 Minutes", "10 December 2026, 08:22:00")));
        assertTrue(places.get(1).containsAll(Arrays.asList("Electronic City Phase 1 Bus Stop, Hosur Road", "00 Hrs 46 Minutes")));
        assertEquals("103", server.lastRequest("idleReportVehicle").get("vehicleId").getAsString());

        tap(activity, R.id.backbutton);
        // The fragment class name is used as it stands.
        assertTrue(current(activity) instanceof IdelRepotFragment);
        assertEquals("KA03CD5678", rows(activity, R.id.recycler_view, 3).get(2).get(0));
        assertEquals("2026-12-10", server.lastRequest("idleReport").get("date").getAsString());

        // pulled down, it loads the same day again
        pullToRefresh(activity.findViewById(R.id.swipeRefreshLayout));
        assertEquals("KA03CD5678", rows(activity, R.id.recycler_view, 3).get(2).get(0));
        assertEquals("2026-12-10", server.lastRequest("idleReport").get("date").getAsString());
    }

    @Test
    public void idlingPlacesGoOnToTheNextPageAfterAFailedTry() throws Exception {
        // twelve places, two pages of ten
        server.change(data -> addCopies(day(data, "103", "2026-12-10").getAsJsonObject("idle").getAsJsonArray("rows"),
                10, "location"));
        MainActivity activity = openIdleReport();
        // The test waits for the three report rows so that position 2 has a view holder to tap.
        rows(activity, R.id.recycler_view, 3);
        tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView);
        nextPageFailsThenComesOnce(activity, activity.findViewById(R.id.dailyExpenseListView), "idleReportVehicle", null, 12);

        assertTrue(rows(activity, R.id.dailyExpenseListView, 12).get(11).contains("location 10"));
    }

    @Test
    public void aServerErrorOnTheReportStillAsksEachVehicleAndEndsLoading() throws Exception {
        // The failure is set before opening, so the report fails from its first request. The test
        // then expects six requests and the loading view to end hidden.
        server.respondWith("idleReport", 500);
        MainActivity activity = openReport(R.id.idle);

        Screens.await(() -> server.requestCount("idleReport") == 6);
        Screens.answered();
        assertEquals(View.GONE, current(activity).getView().findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aServerErrorOnTheDetailsShowsNoData() throws Exception {
        MainActivity activity = openIdleReport();
        rows(activity, R.id.recycler_view, 3);
        // The failure is set only after the report rows arrived, so only the details request
        // fails.
        server.respondWith("idleReportVehicle", 500);

        tap(((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);

        Screens.awaitTexts(activity, activity.getString(R.string.no_data));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.dailyExpenseListView)).getAdapter().getItemCount());
    }
}
