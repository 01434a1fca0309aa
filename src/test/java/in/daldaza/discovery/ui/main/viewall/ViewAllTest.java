/*
 * Opens the all-vehicles map from the bottom tab and checks that the stub map gets one marker per
 * vehicle, each with a status icon. Tapping a marker fills its info window with the name, ON/OFF,
 * speed and time.
 */
package in.daldaza.discovery.ui.main.viewall;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J20: every vehicle on one map, from the bottom tab. */
@RunWith(RobolectricTestRunner.class)
public class ViewAllTest extends StandInTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @Test
    public void oneMarkerPerVehicleWithItsStatusIconAndInfoWindow() throws Exception {
        MainActivity activity = launchMain();
        SupportMapFragment.holdMaps();                       // the vehicles come before the map
        // Maps are held here, so the vehicle answer comes before the map exists; the markers must
        // still be drawn once it is released.
        tap(activity, R.id.bReminder);
        SupportMapFragment.releaseMaps();
        ViewAllFragment fragment = (ViewAllFragment) current(activity);
        GoogleMap map = map(fragment);
        // Six vehicles give six markers; the wait also covers the post of the released map to the
        // main looper.
        Screens.await(() -> map.getMarkers().size() == 6);
        List<String> icons = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            icons.add(activity.getResources().getResourceEntryName(marker.getIcon().getResourceId())
                    + "@" + marker.getPosition().latitude);
        }
        // Icon names differ by status: two running, one idle, two halted and one disconnect, each
        // listed with its marker's latitude.
        assertEquals("[ic_viewall_marker_new_running@12.9583, ic_viewall_marker_new_running@13.0702, "
                + "ic_viewall_marker_new_idle@12.8399, ic_viewall_marker_halted_new@12.8167, "
                + "ic_viewall_marker_new_disconnect@12.925, ic_viewall_marker_halted_new@13.1007]", icons.toString());
        assertEquals("Map View", ((TextView) activity.findViewById(R.id.toolbarhead)).getText().toString());

        Marker running = map.getMarkers().get(0);
        map.getOnMarkerClickListener().onMarkerClick(running);
        // The running vehicle's window shows its name, ON, 46 Km/h and a time; the halted one at
        // index 3 shows OFF and 0 Km/h.
        assertEquals("[KA01AB1234, ON, 46 Km/h, 2026-12-10 18:42:10]", Screens.texts(running.getInfoWindow()).toString());
        Marker halted = map.getMarkers().get(3);
        map.getOnMarkerClickListener().onMarkerClick(halted);
        assertEquals("[KA51EF9012, OFF, 0 Km/h, 2026-12-10 18:40:00]", Screens.texts(halted.getInfoWindow()).toString());
    }
}
