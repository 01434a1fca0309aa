/*
 * Robolectric tests for the over-speed report and a vehicle's over-speed route map. Picking a day
 * first requests total_vehicleList and then overSpeedReport for the vehicles. If the vehicle list
 * fails, no report request follows. Tapping a row opens OverSpeedRouteFragment, which requests
 * getRoutes and overSpeedLocations once each and draws legs as polylines and points as markers.
 * The tests tell marker kinds apart by their icon resource. Other tests cover the map becoming
 * ready after the data, overlapping date picks, and MainActivity's progress bar after a failed
 * reload.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.dashboard.DashboardFragment;
import in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route.OverSpeedRouteFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Over-speed report and a vehicle's over-speed map (jobs J29, J30), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class OverSpeedReportTest extends StandInTest {

    private static MainActivity openOverSpeedReport() throws Exception {
        return openReport(R.id.overspeed);
    }

    /** Opens the over-speed report and picks this day of December 2026, once its rows have come. */
    private static MainActivity reportOfDay(int day, int rows) throws Exception {
        MainActivity activity = openOverSpeedReport();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, day);
        // Waiting for the expected row count means the rows tapped later already exist.
        Screens.await(() -> list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.dashboardListView);
    }

    /**
     * A marker's kind is told only by its icon's resource id, so this filter returns start, end,
     * black or over-speed markers as asked.
     */
    private static List<Marker> withIcon(GoogleMap map, int drawable) {
        List<Marker> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            if (m.getIcon().getResourceId() == drawable) {
                out.add(m);
            }
        }
        return out;
    }

    @Test
    public void overSpeedReportListsEachVehicleOfTheDay() throws Exception {
        MainActivity activity = openOverSpeedReport();
        // Before a day is picked, the list has no rows.
        assertEquals(0, list(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);

        Screens.await(() -> list(activity).getAdapter().getItemCount() == 2);
        List<List<String>> rows = Screens.rows(list(activity));
        assertEquals(Arrays.asList("KA01AB1234", "Events", "3", "Average speed", "88 km/h", "Top speed", "92 km/h"), rows.get(0));
        assertEquals(Arrays.asList("KA05MN4521", "Events", "2", "Average speed", "84 km/h", "Top speed", "86 km/h"), rows.get(1));
        // The vehicle list is asked with user id 1001 under the key userid. The last report
        // request is for the second vehicle, 102.
        assertEquals("1001", server.lastRequest("total_vehicleList").get("userid").getAsString());
        assertEquals("102", server.lastRequest("overSpeedReport").get("vehId").getAsString());
    }

    @Test
    public void aRowOpensTheDaysRouteWithItsOverSpeedPoints() throws Exception {
        MainActivity activity = reportOfDay(10, 2);

        tap(list(activity).findViewHolderForAdapterPosition(0).itemView);
        Fragment route = current(activity);
        assertTrue(route instanceof OverSpeedRouteFragment);
        GoogleMap map = map(route);
        Screens.await(() -> withIcon(map, R.drawable.ic_trans_overspeed_smaill).size() == 3);
        Screens.settle();                                   // the route and its points are asked once

        assertEquals(1, server.requestCount("getRoutes"));
        assertEquals(1, server.requestCount("overSpeedLocations"));
        // Each leg of the route is its own polyline, so the polyline count is checked as a whole.
        assertEquals(41, map.getPolylines().size());
        assertEquals(1, withIcon(map, R.drawable.ic_trans_start_small).size());
        assertEquals(1, withIcon(map, R.drawable.ic_trans_end_small).size());
        assertEquals(3, withIcon(map, R.drawable.ic_marker_black).size());
        List<Marker> overSpeed = withIcon(map, R.drawable.ic_trans_overspeed_smaill);
        assertEquals(3, overSpeed.size());
        // Markers are compared by list position, so the second over-speed marker must be the one
        // at this latitude.
        assertEquals(12.9298, overSpeed.get(1).getPosition().latitude, 1e-6);

        // Calling the click listener directly stands in for a tap. The info window numbers points
        // from 1, so the marker at index 1 reads Over Speed 2.
        map.getOnMarkerClickListener().onMarkerClick(overSpeed.get(1));
        List<String> window = Screens.texts(overSpeed.get(1).getInfoWindow());
        assertTrue(window.containsAll(Arrays.asList("Over Speed 2\nSpeed 88Km/h", "Time : ", "2026-12-10 08:31:10")));
        assertEquals("2026-12-10", server.lastRequest("overSpeedLocations").get("date").getAsString());
        assertEquals("101", server.lastRequest("overSpeedLocations").get("vehicleId").getAsString());
    }

    @Test
    public void aOneMinuteRouteBeforeTheMapThenAPickedDayForAnotherVehicleThenBack() throws Exception {
        MainActivity activity = reportOfDay(8, 1);
        SupportMapFragment.holdMaps();                       // the route and its points come before the map
        tap(list(activity).findViewHolderForAdapterPosition(0).itemView);
        // The map becomes available only after the tap, so the route and points already received
        // must still be drawn once it is ready.
        SupportMapFragment.releaseMaps();
        GoogleMap map = map(current(activity));
        // KA02GH3456's last minute: two legs, its start and end, one over-speed point
        Screens.await(() -> withIcon(map, R.drawable.ic_trans_overspeed_smaill).size() == 1);
        assertEquals(2, map.getPolylines().size());
        assertEquals(3, map.getMarkers().size());

        // On the route screen, the day is picked through calendarIv and the vehicle through
        // selectVehicleSpinner. The other vehicle's day is loaded once both are set.
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA01AB1234");
        Screens.await(() -> map.getPolylines().size() == 41);
        assertEquals("2026-12-10", server.lastRequest("getRoutes").get("date").getAsString());

        // Both back key down and up are sent. Back from the route screen lands on
        // DashboardFragment, not on the report list.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.await(() -> current(activity) instanceof DashboardFragment);
    }

    @Test
    public void aDayPickedAgainWhileItLoadsThenAFailedReload() throws Exception {
        MainActivity activity = openOverSpeedReport();
        OverSpeedReportFragment screen = (OverSpeedReportFragment) current(activity);
        screen.onDateSet("26-12-10");                       // as the date picker answers, twice before the first ends
        screen.onDateSet("26-12-10");
        Screens.answered();
        // Two picks of the same day before the first finished still leave two rows, so the
        // overlapping loads do not add rows twice.
        assertEquals(2, list(activity).getAdapter().getItemCount());

        // The vehicle list then fails for another day, and MainActivity's own progress bar must
        // end hidden.
        server.respondWith("total_vehicleList", 500);
        screen.onDateSet("26-12-09");
        Screens.answered();
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.mainFragContainer).getParent();
        View progress = main.getChildAt(main.getChildCount() - 1);     // MainActivity's, after the screens
        assertEquals(R.id.progressBar, progress.getId());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aServerErrorOnTheVehicleListShowsSomeError() throws Exception {
        server.respondWith("total_vehicleList", 500);
        MainActivity activity = openOverSpeedReport();

        Screens.awaitTexts(activity, activity.getString(R.string.some_error));
        // settle gives any late request time to happen. Zero report requests then shows that a
        // failed vehicle list stops the report from being asked at all.
        Screens.settle();
        assertEquals(0, server.requestCount("overSpeedReport"));
    }
}
