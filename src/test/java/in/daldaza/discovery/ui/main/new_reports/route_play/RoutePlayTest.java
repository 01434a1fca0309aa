/*
 * Checks the route playback screen in a Robolectric run of the main activity. Helpers open the
 * report, pick a vehicle and a day, and count map markers by icon resource. The tests cover the
 * drawn route, the rows saved in the local ROOTDATA table, the request sent to the server,
 * seek-bar stepping while play runs, the pace menu and the empty-day state. Playback time is
 * virtual: play() advances the paused main looper, so every timed assertion depends on those idle
 * spans and not on wall time.
 */
package in.daldaza.discovery.ui.main.new_reports.route_play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/** Route playback (job J36), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class RoutePlayTest extends StandInTest {

    private static MainActivity openRoutePlay() throws Exception {
        return openReport(R.id.rootplay);
    }

    private static GoogleMap map(MainActivity activity) throws Exception {
        return map(current(activity));
    }

    /**
     * A marker whose icon has any other resource id adds zero, so the result is 0 when no marker
     * matches.
     */
    private static int count(GoogleMap map, int drawable) {
        int n = 0;
        for (Marker m : map.getMarkers()) {
            n += m.getIcon().getResourceId() == drawable ? 1 : 0;
        }
        return n;
    }

    /** Lets the playback run for this long on the main looper's clock. */
    private static void play(long millis) {
        // idleFor moves the looper clock forward and runs only the tasks due by then, so a
        // playback step scheduled just after the span has not run yet when the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Clicks the speed view to open the popup, then calls the popup's item listener directly with
     * the item looked up by id. The item id must belong to that menu, or findItem gives null.
     */
    private static void speed(MainActivity activity, int item) {
        activity.findViewById(R.id.speed).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Picks KA05MN4521 and then 2026-12-10, as the user does on this screen. */
    private static MainActivity openRouteOfTruckOnDataDay() throws Exception {
        MainActivity activity = openRoutePlay();
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA05MN4521");
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        return activity;
    }

    @Test
    public void choosingAVehicleAndDayStoresAndDrawsItsRoute() throws Exception {
        // Map creation is held until after the vehicle and day are picked. This checks that a
        // route answered before the map exists is still drawn once the map is released.
        SupportMapFragment.holdMaps();                       // the route comes before the map
        MainActivity activity = openRouteOfTruckOnDataDay();
        SupportMapFragment.releaseMaps();
        GoogleMap map = map(activity);
        // Waits until the polylines are drawn, since an immediate assertion could run before the
        // answer is handled.
        Screens.await(() -> map.getPolylines().size() == 25);
        assertEquals(1, count(map, R.drawable.ic_trans_start_small));
        assertEquals(1, count(map, R.drawable.ic_trans_end_small));
        assertEquals(2, count(map, R.drawable.ic_marker_black_small));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detailLayout).getVisibility());
        // The route is read back through the app's own database helper: 25 stored rows, and the
        // 07:13 row keeps lat and speed as text, hence the string comparisons.
        SQLiteDatabase db = new SQLiteDBHelper(activity).getReadableDatabase();
        try (Cursor rows = db.rawQuery("SELECT time, speed FROM ROOTDATA", null)) {
            assertEquals(25, rows.getCount());
        }
        try (Cursor row = db.rawQuery("SELECT lat, lng, speed FROM ROOTDATA WHERE time = '07:13'", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("13.064100", row.getString(0));
            assertEquals("86", row.getString(2));
        }
        // Choosing KA05MN4521 sends vehicle id 102 with the picked day.
        assertEquals("102", server.lastRequest("getRoutes").get("vehicleId").getAsString());
        assertEquals("2026-12-10", server.lastRequest("getRoutes").get("date").getAsString());

        // Changing only the vehicle reuses the picked day, so the second route of 41 polylines is
        // requested with the same date.
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA01AB1234");   // the picked day stays
        Screens.await(() -> map.getPolylines().size() == 41);
        assertEquals("2026-12-10", server.lastRequest("getRoutes").get("date").getAsString());
    }

    @Test
    public void playMovesTheVehicleMinuteByMinuteAndPauseStopsIt() throws Exception {
        MainActivity activity = openRouteOfTruckOnDataDay();
        GoogleMap map = map(activity);
        SeekBar seekBar = activity.findViewById(R.id.SeekBar);
        TextView shown = activity.findViewById(R.id.tv_location);

        activity.findViewById(R.id.play).performClick();
        // Play starts first, then the bar seeks to 7*60+12 = 432, which is minute 07:12.
        seekBar.setProgress(7 * 60 + 12);
        // 7*200+50 = 1450 ms. The assertions expect one minute per 200 ms at the default pace, so
        // seven steps land on 432+7 = 439 = 07:19. The extra 50 ms lets the seventh step fire
        // without reaching the eighth at 1600.
        play(7 * 200 + 50);

        assertEquals(7 * 60 + 19, seekBar.getProgress());
        assertEquals("07:19", ((TextView) activity.findViewById(R.id.start)).getText().toString());
        assertEquals("Speed : 73 Km/h \nTime : 07:19", shown.getText().toString());
        // There is exactly one truck marker, and it must sit at the position of the 07:19 row.
        assertEquals(1, count(map, R.drawable.ic_truck_small_disc));
        for (Marker m : map.getMarkers()) {
            if (m.getIcon().getResourceId() == R.drawable.ic_truck_small_disc) {
                assertEquals(13.0699, m.getPosition().latitude, 1e-6);
                assertEquals(77.46245, m.getPosition().longitude, 1e-6);
            }
        }

        // A second click on play pauses, so two more seconds of looper time leave the progress at
        // 439.
        activity.findViewById(R.id.play).performClick();
        play(2000);
        assertEquals(7 * 60 + 19, seekBar.getProgress());
    }

    @Test
    public void theSpeedMenuSetsThePace() throws Exception {
        MainActivity activity = openRouteOfTruckOnDataDay();
        SeekBar seekBar = activity.findViewById(R.id.SeekBar);

        // Fast pace from the start: 1050 ms gives progress 10, about one step per 100 ms.
        speed(activity, R.id.fast);
        activity.findViewById(R.id.play).performClick();
        play(1000 + 50);
        assertEquals(10, seekBar.getProgress());

        // The bar is paused before the pace changes and played again. Low pace then adds only 3 in
        // 3050 ms, about one step per second, counted from 10.
        activity.findViewById(R.id.play).performClick();
        speed(activity, R.id.low);
        activity.findViewById(R.id.play).performClick();
        play(3000 + 50);
        assertEquals(13, seekBar.getProgress());
    }

    @Test
    public void aDayWithoutARouteShowsNoDataAndNoDetails() throws Exception {
        // No day is picked, so the screen stays on its opening day, which has no route. That gives
        // the no-data text, hidden details and no polylines.
        MainActivity activity = openRoutePlay();
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA05MN4521");

        Screens.awaitTexts(activity, activity.getString(R.string.no_data));
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());
        assertEquals(0, map(activity).getPolylines().size());
    }
}
