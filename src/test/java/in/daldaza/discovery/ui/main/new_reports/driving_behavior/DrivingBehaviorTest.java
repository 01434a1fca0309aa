/*
 * Checks the driving-behaviour report opened from the reports tab. It shows no data until a day is
 * picked, then lists events per vehicle from a drivngBehaviorReport request. The tests cover
 * paging when the server has more vehicles and the message shown on a server error.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Driving behaviour (job J31), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class DrivingBehaviorTest extends StandInTest {

    private static MainActivity openDrivingBehavior() throws Exception {
        // openReport is expected to land on the report's screen from the reports tab tile.
        return openReport(R.id.behavior);
    }

    @Test
    public void drivingBehaviourListsEventsPerVehicleForTheChosenDay() throws Exception {
        MainActivity activity = openDrivingBehavior();
        // No data shows before any day is picked.
        Screens.awaitTexts(activity, activity.getString(R.string.no_data));
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        // Collects the first five rows once they are shown.
        List<List<String>> rows = Screens.rows((RecyclerView) activity.findViewById(R.id.dashboardListView), 5);
        assertEquals(Arrays.asList("KA01AB1234", "Events", "5 Events", "Harsh acceleration", "3 Times",
                "Harsh braking", "2 Times"), rows.get(0));
        // The last row is checked only for the values it contains, not for their order.
        assertTrue(rows.get(4).containsAll(Arrays.asList("KA04JK7788", "3 Events", "1 Times", "2 Times")));
        // The field names the user id "uderid".
        assertEquals("1001", server.lastRequest("drivngBehaviorReport").get("uderid").getAsString());
        assertEquals("2026-12-10", server.lastRequest("drivngBehaviorReport").get("date").getAsString());
    }

    @Test
    public void scrollingToTheEndAddsTheNextPageAlsoAfterAFailedTry() throws Exception {
        // ten more vehicles driven that day: fifteen rows, two pages of ten
        server.change(data -> moreVehicles(data, 10));
        MainActivity activity = openDrivingBehavior();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // After the next-page step, fifteen rows are expected.
        nextPageFailsThenComesOnce(activity, list, "drivngBehaviorReport", null, 15);

        List<List<String>> rows = Screens.rows(list);
        // Earlier rows keep their order after the next page is appended.
        assertEquals("KA01AB1234", rows.get(0).get(0));
        // The last of the fifteen rows is the tenth vehicle added by moreVehicles.
        assertEquals("KA99ZZ0010", rows.get(14).get(0));
    }

    @Test
    public void aServerErrorSaysTheFeatureComesSoon() throws Exception {
        // A 500 answer is shown as a "coming soon" message rather than a generic error.
        server.respondWith("drivngBehaviorReport", 500);
        MainActivity activity = openDrivingBehavior();

        Screens.awaitTexts(activity, "This Feature will be available soon.");
    }
}
