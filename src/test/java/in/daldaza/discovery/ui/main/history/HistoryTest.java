/*
 * Checks the history screen, which shows a vehicle's recorded position at a picked date and time
 * on a map with a details card. history() walks dashboard, day summary for 2026-12-10, then the
 * history button, where the opening request finds no data. pickMoment() then drives the date and
 * time dialogs, and each confirmed moment sends a vehicleHistory request. A found position adds
 * one marker and fills the card; no data or a failed request removes the marker and hides the
 * card.
 */
package in.daldaza.discovery.ui.main.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J18: where a vehicle was at a picked date and time, from the day summary's history button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HistoryTest extends StandInTest {

    @Before
    public void setUp() throws Exception {
        // history() starts from the dashboard, which needs a signed-in user.
        Screens.signIn();
    }

    @Test
    public void positionAtAPickedDateAndTime() throws Exception {
        SupportMapFragment.holdMaps();                       // the position comes before the map
        MainActivity activity = history();
        assertEquals("KA01AB1234", text(activity, R.id.toolbarhead));
        // Opening the screen already requests history for the first row's vehicle, 101.
        assertEquals("101", server.lastRequest("vehicleHistory").get("vehicleId").getAsString());
        // The card stays hidden because the opening request returned no data.
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());

        pickMoment(activity, 8, 40);
        // The maps are released only after the position has been asked for, so the marker must
        // come from data that arrived before the map existed.
        SupportMapFragment.releaseMaps();
        GoogleMap map = map(current(activity));
        Screens.await(() -> map.getMarkers().size() == 1);
        // The picked 08:40 is sent with zero seconds, in the form "yyyy-MM-dd HH:mm:ss".
        assertEquals("2026-12-10 08:40:00", server.lastRequest("vehicleHistory").get("date").getAsString());
        // The card shows the position's own time, 08:33:00, not the asked 08:40.
        assertEquals("[92km/h, 2026-12-10 08:33:00]", Screens.texts(activity.findViewById(R.id.detailLayout)).toString());
        // The ignition icon is identified by the resource id its drawable was built from.
        assertEquals(R.drawable.ic_ignon,
                shadowOf(((ImageView) activity.findViewById(R.id.ignitionIv)).getDrawable()).getCreatedFromResId());
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("ic_marker_primary", activity.getResources().getResourceEntryName(marker.getIcon().getResourceId()));
        assertEquals(new LatLng(12.9377, 77.6955), marker.getPosition());
        // The camera centres on the marker at zoom 12.
        assertEquals(new LatLng(12.9377, 77.6955), map.getCameraTarget());
        assertEquals(12f, map.getCameraZoom(), 0f);
    }

    @Test
    public void momentWithoutDataOrAFailedRequestClearsTheMap() throws Exception {
        MainActivity activity = history();
        GoogleMap map = map(current(activity));
        pickMoment(activity, 13, 0);
        // The 13:00 pick leaves one marker, so the next step can show it being cleared.
        Screens.await(() -> map.getMarkers().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the opening's snack bar goes
        assertFalse(Screens.texts(activity).contains("No data"));

        pickMoment(activity, 7, 15);
        Screens.await(() -> Screens.texts(activity).contains("No data") && map.getMarkers().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());

        pickMoment(activity, 13, 0);
        Screens.await(() -> map.getMarkers().size() == 1);
        // The failure is set only after a marker is back on the map, so its removal can be
        // observed.
        server.respondWith("vehicleHistory", 500);
        pickMoment(activity, 14, 0);
        Screens.await(() -> Screens.texts(activity).contains("Something went wrong") && map.getMarkers().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.detailLayout).getVisibility());
    }

    /** Opens the dashboard, the first row's day summary on 2026-12-10, then its history button; now has no data. */
    private static MainActivity history() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // The first row must exist before its holder can be looked up.
        Screens.await(() -> list.getAdapter().getItemCount() > 0);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        activity.findViewById(R.id.date).performClick();
        Screens.pickDate(2026, 12, 10);
        // Waiting for the plate name ensures the picked day's summary is loaded before history is
        // tapped.
        Screens.await(() -> "KA01AB1234".equals(text(activity, R.id.vehicleNameTv)));
        tap(activity, R.id.history);
        assertTrue(current(activity) instanceof HistoryFragment);
        // The history screen opens at the current time, which has no data, so "No data" appears.
        Screens.awaitTexts(activity, "No data");
        return activity;
    }

    /** Taps the calendar, picks 2026-12-10, then this time of day. */
    private static void pickMoment(MainActivity activity, int hour, int minute) throws Exception {
        // Tapping the calendar opens the date dialog; confirming a date opens the time dialog,
        // which is then the latest dialog.
        activity.findViewById(R.id.calendarIv).performClick();
        Screens.pickDate(2026, 12, 10);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        // Only the positive button sends the request for the chosen moment.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
