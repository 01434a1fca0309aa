/*
 * Checks the live-position screen opened from a dashboard row's locate button, which polls
 * spotVehicle and draws the result on the map. locateRow() builds the activity through a
 * controller kept in a field, so tests can pause and resume it and tearDown can destroy it. Each
 * poll moves the single marker, and legs between successive positions are drawn as polylines. The
 * tests cover switching vehicle, toggling the card by clicking the map, pausing, a failed icon
 * lookup, and a slow poll.
 */
package in.daldaza.discovery.ui.main.locate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** J17: a vehicle's live position, polled every second, from a dashboard row's locate button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LocateTest extends StandInTest {

    /**
     * Set by locateRow, which every test calls, so tearDown finds it non-null.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @After
    public void tearDown() {
        // the polling runs on its own scheduler: end it with the screen
        controller.pause().stop().destroy();
    }

    @Test
    public void pollingFollowsTheVehicleAndStopsWhenPaused() throws Exception {
        MainActivity activity = locateRow(0);
        GoogleMap map = map(current(activity));
        // At least two polylines means several polls have been drawn; the last leg runs from the
        // previous position to the current one.
        Screens.await(() -> marker(map, "ic_car_trans", 12.9583, 77.6656) && map.getPolylines().size() >= 2);
        assertEquals("KA01AB1234", text(activity, R.id.toolbarhead));
        // The time shows as dd-MM-yyyy, two spaces, then a 12-hour clock, and the address falls
        // back to "no address found".
        assertEquals("[46km/h, 10-12-2026  06:42:10 PM, no address found]", card(activity));
        assertEquals(R.drawable.ic_ignon, ignition(activity));
        assertEquals(new LatLng(12.9583, 77.6656), map.getCameraTarget());
        Polyline last = map.getPolylines().get(map.getPolylines().size() - 1);
        assertEquals("[LatLng(12.9572, 77.6634), LatLng(12.9583, 77.6656)]", last.getPoints().toString());
        // The leg is drawn in the running colour for a running vehicle.
        assertEquals(ContextCompat.getColor(activity, R.color.colorRunning), last.getColor());
        // Compared as whole JSON, so any extra field in the poll body would fail the test.
        assertEquals("{\"userId\":\"1001\",\"vehicleId\":\"101\"}", server.lastRequest("spotVehicle").toString());

        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA03CD5678");
        // The new vehicle replaces the old marker, with its own icon.
        Screens.await(() -> marker(map, "ic_bus_disc", 12.8399, 77.677));
        assertEquals("103", server.lastRequest("spotVehicle").get("vehicleId").getAsString());
        assertEquals("KA03CD5678", text(activity, R.id.toolbarhead));
        assertEquals("[0km/h, 10-12-2026  06:38:00 PM, no address found]", card(activity));

        View card = activity.findViewById(R.id.detailLayout);
        // Each map click toggles the card's visibility, so two clicks hide it and then show it
        // again.
        map.getOnMapClickListener().onMapClick(new LatLng(12.9, 77.6));
        assertEquals(View.GONE, card.getVisibility());
        map.getOnMapClickListener().onMapClick(new LatLng(12.9, 77.6));
        assertEquals(View.VISIBLE, card.getVisibility());

        controller.pause();
        Screens.settle();
        Screens.answered();                                  // a poll sent before the pause has come back
        // The count is taken after any in-flight poll has answered, so later settles can only add
        // polls started after the pause.
        int polls = server.requestCount("spotVehicle");
        Screens.settle();
        Screens.settle();
        assertEquals(polls, server.requestCount("spotVehicle"));
        controller.resume();
        // Resuming restarts polling.
        Screens.await(() -> server.requestCount("spotVehicle") > polls);
    }

    @Test
    public void failedIconLookupShowsTheDefaultMarker() throws Exception {
        // The icon lookup fails, so the marker must fall back to the default icon.
        server.respondWith("editVehicle", 500);
        MainActivity activity = locateRow(1);
        GoogleMap map = map(current(activity));
        Screens.await(() -> marker(map, "ic_trans_ending_small_disc", 13.0702, 77.462));
        Screens.settle();
        // Checked again after settling, so a later poll does not swap the default icon out.
        assertTrue(marker(map, "ic_trans_ending_small_disc", 13.0702, 77.462));
        assertEquals("58km/h", text(activity, R.id.speedTv));
    }

    @Test
    public void aSlowPollIsNotSentAgainNorDrawnForTheNextVehicle() throws Exception {
        MainActivity activity = locateRow(0);
        GoogleMap map = map(current(activity));
        Screens.await(() -> map.getMarkers().size() == 1);
        // Each poll's answer is now held back 2.5 s.
        server.delay("spotVehicle", 2500);
        int polls = server.requestCount("spotVehicle");
        Screens.await(() -> server.requestCount("spotVehicle") > polls);
        Screens.settle();
        Screens.settle();                                    // a second has gone while the poll is out
        // Only one more poll went out while the slow one was pending, so polls are not sent again
        // while one is still out.
        assertEquals(polls + 1, server.requestCount("spotVehicle"));
        server.delay("spotVehicle", 0);
        // The vehicle is switched with no delay left on the server.
        Screens.choose(activity.findViewById(R.id.selectVehicleSpinner), "KA03CD5678");
        Screens.await(() -> marker(map, "ic_bus_disc", 12.8399, 77.677));
        Screens.settle();
        // No leg joins the new vehicle's position to the previous vehicle's position.
        assertEquals(0, map.getPolylines().size());          // no leg from where the vehicle before was
    }

    /** Opens the dashboard and taps the locate button of a row. */
    private MainActivity locateRow(int position) throws Exception {
        // setup() takes the activity through create, start and resume, so the dashboard loads.
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // Waits until the list holds more rows than the index, so the holder at that position
        // exists.
        Screens.await(() -> list.getAdapter().getItemCount() > position);
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.locateFab));
        assertTrue(current(activity) instanceof LocateFragment);
        return activity;
    }

    /** Whether the map holds exactly one marker, with this icon at this place. */
    private static boolean marker(GoogleMap map, String icon, double latitude, double longitude) {
        // Any count other than one fails the check, including a leftover marker.
        if (map.getMarkers().size() != 1) {
            return false;
        }
        Marker marker = map.getMarkers().get(0);
        // The icon is matched by resource entry name, and the position by LatLng equality.
        return icon.equals(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(
                marker.getIcon().getResourceId())) && new LatLng(latitude, longitude).equals(marker.getPosition());
    }

    /** The texts the details card shows. */
    private static String card(MainActivity activity) {
        return Screens.texts(activity.findViewById(R.id.detailLayout)).toString();
    }

    private static int ignition(MainActivity activity) {
        // Returns the resource id the ignition drawable was created from, for comparison with a
        // drawable id.
        return shadowOf(((ImageView) activity.findViewById(R.id.ignitionIv)).getDrawable()).getCreatedFromResId();
    }
}
