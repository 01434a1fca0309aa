/*
 * Drives the route screen for one vehicle's day through the main activity and checks what the stub
 * map ends up holding. Before each test the user is signed in, and route() walks from the
 * dashboard's first row to the route button. The first test checks each getRoutes request body and
 * the detail texts. It also checks polylines, marker icons and info windows, then switches vehicle
 * and checks that the picked day is kept and the map redrawn. The second test makes a later
 * getRoutes answer 500 and checks that markers, polylines and details are all cleared.
 */
package in.daldaza.discovery.ui.main.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J19: the route of a day, from the day summary's route button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RouteTest extends StandInTest {

    @Before
    public void setUp() throws Exception {
        // Both tests need a signed-in session before the main activity is launched.
        Screens.signIn();
    }

    @Test
    public void routeOfAPickedDayThenOfAnotherVehicle() throws Exception {
        SupportMapFragment.holdMaps();                       // the day's route comes before the map
        MainActivity activity = route();
        // The summary was opened on 2026-12-10, yet the route screen first asks for today's date,
        // as the next assertion shows. That answer gives "No data" and leaves the detail panel
        // hidden.
        Screens.awaitTexts(activity, "No data");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                server.lastRequest("getRoutes").get("date").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());

        // The new day is picked while maps are still held, so its route answer can come before any
        // map is ready.
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        SupportMapFragment.releaseMaps();
        GoogleMap map = map(current(activity));
        // Held map callbacks are only posted by releaseMaps, so this wait also lets them run
        // before all 41 segments are counted.
        Screens.await(() -> map.getPolylines().size() == 41);
        assertEquals("{\"userId\":\"1001\",\"vehicleId\":\"101\",\"date\":\"2026-12-10\"}",
                server.lastRequest("getRoutes").toString());
        assertEquals("[2026-12-10, 50 km, 3 Halts]", Screens.texts(activity.findViewById(R.id.detailLayout)).toString());
        assertEquals(41, map.getPolylines().size());
        // The first segment starts, and the last one (index 40) ends, exactly where the start and
        // end markers stand below.
        assertEquals(new LatLng(12.9352, 77.6245), map.getPolylines().get(0).getPoints().get(0));
        assertEquals(new LatLng(12.9583, 77.6656), map.getPolylines().get(40).getPoints().get(1));
        // Markers keep the order they were added in: start, end, then three black markers,
        // matching "3 Halts". The last black marker sits on the start point.
        assertEquals("[ic_trans_start_small@LatLng(12.9352, 77.6245), ic_trans_end_small@LatLng(12.9583, 77.6656), "
                + "ic_marker_black@LatLng(12.9857, 77.7366), ic_marker_black@LatLng(12.9719, 77.6412), "
                + "ic_marker_black@LatLng(12.9352, 77.6245)]", markers(activity, map).toString());
        assertEquals("[Start location, Time : , 2026-12-10 08:05:40, Location :]", window(map, 0));
        assertEquals("[End location, Time : , 2026-12-10 18:42:10, Location :]", window(map, 1));
        // Index 3 is the second black marker; its window is titled Halt2 and shows a start and an
        // end time instead of a single time.
        assertEquals("[Halt2, Start time : , 2026-12-10 13:41:50, End time :, 2026-12-10 15:10:30]", window(map, 3));

        // Choosing this vehicle sends vehicleId 103 with the date picked earlier, not today's.
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA03CD5678");
        assertEquals("KA03CD5678", text(activity, R.id.toolbarhead));
        // the picked day stays for the next vehicle
        Screens.await(() -> map.getPolylines().size() == 13);
        assertEquals("{\"userId\":\"1001\",\"vehicleId\":\"103\",\"date\":\"2026-12-10\"}",
                server.lastRequest("getRoutes").toString());
        assertEquals("[2026-12-10, 26 km, 1 Halts]", Screens.texts(activity.findViewById(R.id.detailLayout)).toString());
        // The count falls from 41 to 13 and only three markers remain, so the earlier route is
        // removed before the new one is drawn.
        assertEquals("[ic_trans_start_small@LatLng(12.9774, 77.5711), ic_trans_end_small@LatLng(12.8399, 77.677), "
                + "ic_marker_black@LatLng(12.8452, 77.6602)]", markers(activity, map).toString());
    }

    @Test
    public void failedRouteRequestClearsTheMap() throws Exception {
        // Without holdMaps the map is handed over as soon as the main looper runs.
        MainActivity activity = route();
        GoogleMap map = map(current(activity));
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        // A successful answer first fills the map with five markers, so the empty map later shows
        // clearing, not a map that never filled.
        Screens.await(() -> map.getMarkers().size() == 5);
        // From here getRoutes answers HTTP 500, and the same date is picked again to send a new
        // request.
        server.respondWith("getRoutes", 500);
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        // Both conditions are awaited together since the error text and the cleared markers may
        // appear in either order.
        Screens.await(() -> Screens.texts(activity).contains("Something went wrong") && map.getMarkers().isEmpty());
        assertEquals(0, map.getPolylines().size());
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());
    }

    /** Taps a marker and reads the info window it opens. */
    private static String window(GoogleMap map, int index) {
        Marker marker = map.getMarkers().get(index);
        // Calls the listener the screen registered on the map directly, since the stub map has no
        // touch handling. The index follows the order shown by markers().
        map.getOnMarkerClickListener().onMarkerClick(marker);
        // Reads every text in the info window view that the marker holds after the click.
        return Screens.texts(marker.getInfoWindow()).toString();
    }

    private static List<String> markers(MainActivity activity, GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            // Each entry is the drawable's name, "@", then the LatLng text, e.g.
            // ic_marker_black@LatLng(12.9857, 77.7366).
            out.add(activity.getResources().getResourceEntryName(m.getIcon().getResourceId()) + "@" + m.getPosition());
        }
        return out;
    }

    /** Opens the dashboard, the first row's day summary on 2026-12-10, then its route button. */
    private static MainActivity route() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // The dashboard list fills asynchronously, so the first row's view holder exists only
        // after this wait.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        activity.findViewById(R.id.date).performClick();
        Screens.pickDate(2026, 12, 10);
        // Route is tapped only once the summary shows the first row's vehicle, KA01AB1234.
        Screens.await(() -> "KA01AB1234".equals(text(activity, R.id.vehicleNameTv)));
        tap(activity, R.id.route);
        assertTrue(current(activity) instanceof RouteFragment);
        return activity;
    }
}
