/*
 * Tests the dashboard that MainActivity opens on: the status tiles and pie chart, the vehicle list
 * filtered by status with refresh and paging, and each row's edit dialog for name, icon type and
 * photo. The tall screen qualifier lets many rows lay out at once. open waits until the list has
 * rows. row scrolls to a position and idles the main looper so that position's view holder exists,
 * and numbers reads every row through it. pie reads the chart's entry values. The server's stored
 * vehicles and recorded requests confirm what each action sent and changed.
 */
package in.daldaza.discovery.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.data.model.vehiclestatus.VehicleStatusData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Dashboard jobs J11-J15: status summary, the list by status, and the row's edit dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class DashboardTest extends StandInTest {

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @Test
    public void statusSummaryShowsCountsTotalAndPie() throws Exception {
        MainActivity activity = open();
        // The counts 2, 1, 2 and 1 add up to the total of 6, and the pie has one slice per status
        // in tile order.
        Screens.await(() -> "6".equals(text(activity, R.id.totalCount)));
        assertEquals("2", text(activity, R.id.runningTv));
        assertEquals("1", text(activity, R.id.idlingTv));
        assertEquals("2", text(activity, R.id.haltedTv));
        assertEquals("1", text(activity, R.id.disconnectedTv));
        assertEquals("[2.0, 1.0, 2.0, 1.0]", pie(activity).toString());
        // The summary request carries the signed-in user's id.
        assertEquals("1001", server.lastRequest("getVehicleStatus").get("userId").getAsString());
    }

    @Test
    public void listShowsAllThenEachStatusAndRefreshes() throws Exception {
        MainActivity activity = open();
        assertEquals("All Vehicles", text(activity, R.id.titleTv));
        assertEquals("[KA01AB1234, KA05MN4521, KA03CD5678, KA51EF9012, KA02GH3456, KA04JK7788]",
                numbers(activity).toString());
        // Row texts are compared in view order, spacing included; the row at position 4 has no
        // fuel texts at all.
        assertEquals("[KA01AB1234, Running, 46  km/h, 50 km, Fuel , 62%, Dec 10 2026, , 18:42, "
                + "HAL Old Airport Road, Marathahalli, Bengaluru 560037]", Screens.texts(row(activity, 0)).toString());
        assertEquals("[KA02GH3456, No data, 0  km/h, 0 km, Dec 08 2026, , 19:12, "
                + "11th Main Road, Jayanagar 4th Block, Bengaluru 560011]", Screens.texts(row(activity, 4)).toString());

        Map<Integer, String> tiles = new LinkedHashMap<>();
        tiles.put(R.id.runningLayout, "Running Vehicles [KA01AB1234, KA05MN4521] running");
        tiles.put(R.id.idlingLayout, "Idle Vehicles [KA03CD5678] idle");
        tiles.put(R.id.haltedLayout, "Halted Vehicles [KA51EF9012, KA04JK7788] halted");
        tiles.put(R.id.disconnected, "Disconnected Vehicles [KA02GH3456] disconnected");
        tiles.put(R.id.seeAllLayout, "All Vehicles [KA01AB1234, KA05MN4521, KA03CD5678, KA51EF9012, KA02GH3456, "
                + "KA04JK7788] all");
        // The request count is taken before each click so the wait can tell the tile's new load
        // from earlier ones; the title, row numbers and request type are then checked together.
        for (Map.Entry<Integer, String> tile : tiles.entrySet()) {
            int loads = server.requestCount("allVehicleDatas");
            activity.findViewById(tile.getKey()).performClick();
            Screens.await(() -> server.requestCount("allVehicleDatas") > loads
                    && list(activity).getAdapter().getItemCount() > 0);
            assertEquals(tile.getValue(), text(activity, R.id.titleTv) + " " + numbers(activity) + " "
                    + server.lastRequest("allVehicleDatas").get("type").getAsString());
        }

        // A refresh repeats the current filter: the spinner turns on at once, exactly one new
        // request of type running is made, and the spinner turns off when the two rows are back.
        activity.findViewById(R.id.runningLayout).performClick();
        Screens.await(() -> list(activity).getAdapter().getItemCount() == 2);
        int before = server.requestCount("allVehicleDatas");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        refreshListener(swipe).onRefresh();
        assertTrue(swipe.isRefreshing());
        Screens.await(() -> server.requestCount("allVehicleDatas") > before
                && list(activity).getAdapter().getItemCount() == 2 && !swipe.isRefreshing());
        assertEquals(before + 1, server.requestCount("allVehicleDatas"));
        assertEquals("running", server.lastRequest("allVehicleDatas").get("type").getAsString());
        assertEquals("[KA01AB1234, KA05MN4521]", numbers(activity).toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Adds 50 copies of a vehicle with ids from 300 and numbers KA99ZZ0001 to KA99ZZ0050,
        // making 56 vehicles; the first copy loses its vehicleStatus field so a row without it is
        // shown too.
        server.change(fleet -> addCopies(fleet.getAsJsonArray("vehicles"), 3, 50, (v, i) -> {
            v.addProperty("id", 300 + i);
            v.addProperty("vehNo", String.format("KA99ZZ%04d", i));
            if (i == 1) {
                v.remove("vehicleStatus");                   // a status but no vehicle status
            }
        }));
        MainActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        // The first load asks for page 1; paging must then reach all 56 rows, the six originals
        // first and the copies after them in order.
        assertEquals("1", server.lastRequest("allVehicleDatas").get("page").getAsString());
        nextPageFailsThenComesOnce(activity, list, "allVehicleDatas", null, 56);
        List<String> all = numbers(activity);
        assertEquals("KA99ZZ0001", all.get(6));
        assertEquals("KA99ZZ0050", all.get(55));
    }

    @Test
    public void renameFromTheRowDialog() throws Exception {
        MainActivity activity = open();
        // The dialog opens prefilled with the row's number; saving must close it, update the shown
        // list and change vehicle 101 on the server.
        row(activity, 0).findViewById(R.id.editlayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etvehiclename);
        assertEquals("KA01AB1234", name.getText().toString());
        name.setText("KA01AB9999");
        dialog.findViewById(R.id.changename).performClick();
        Screens.await(() -> "KA01AB9999".equals(numbers(activity).get(0)));
        assertFalse(dialog.isShowing());
        assertEquals("KA01AB9999", server.vehicle("101").get("vehNo").getAsString());
    }

    @Test
    public void iconTypeFromTheRowDialog() throws Exception {
        MainActivity activity = open();
        Map<Integer, String> types = new LinkedHashMap<>();
        // Each layout sends its own icon code: bike 5, car 1, bus 4, trailer 2, truck 3; every
        // pick closes the dialog and reloads the six-row list.
        types.put(R.id.layout_bike, "5");
        types.put(R.id.layout_car, "1");
        types.put(R.id.layout_bus, "4");
        types.put(R.id.layout_trailer, "2");
        types.put(R.id.layout_truck, "3");
        for (Map.Entry<Integer, String> type : types.entrySet()) {
            row(activity, 1).findViewById(R.id.editlayout).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            int loads = server.requestCount("allVehicleDatas");
            dialog.findViewById(type.getKey()).performClick();
            // the dialog closes and the list loads again
            Screens.await(() -> !dialog.isShowing() && server.requestCount("allVehicleDatas") > loads
                    && list(activity).getAdapter().getItemCount() == 6);
            assertEquals(type.getValue(), server.vehicle("102").get("icon").getAsString());
        }
        // The success message shows, and the icon edits leave the list order unchanged.
        Screens.awaitTexts(activity, "Added Successfully");
        assertEquals("[KA01AB1234, KA05MN4521, KA03CD5678, KA51EF9012, KA02GH3456, KA04JK7788]",
                numbers(activity).toString());
    }

    @Test
    public void photoFromTheGalleryThroughTheImagePicker() throws Exception {
        // Grants storage and camera permissions so the picker opens without a prompt, and writes a
        // small JPEG to the cache to return as the picked image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "truck-photo.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        MainActivity activity = open();
        row(activity, 3).findViewById(R.id.editlayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.changeImage).performClick();
        // Item 0 of the chooser is taken; the activity started for a result is then answered with
        // the file's URI and RESULT_OK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Screens.await(() -> server.requestCount("editVehicle") > 0 && !dialog.isShowing());
        // The upload sends an empty vehicleIcon, and the stored image path starts with the
        // vehicle's own id.
        assertEquals("", server.lastRequest("editVehicle").get("vehicleIcon").getAsString());
        assertTrue(server.vehicle("104").get("vehicleImage").getAsString().startsWith("vehicles/104/"));
        assertFalse(dialog.isShowing());

        // Pending answers are settled before reading vehicle 102's stored image, so the later
        // comparison sees the value from before the type change.
        Screens.answered();
        String image = server.vehicle("102").get("vehicleImage").getAsString();
        row(activity, 1).findViewById(R.id.editlayout).performClick();   // another vehicle: only its type changes
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bus).performClick();
        Screens.await(() -> "4".equals(server.vehicle("102").get("icon").getAsString()));
        assertEquals(image, server.vehicle("102").get("vehicleImage").getAsString());
    }

    @Test
    public void zeroCountsHaveNoSliceAndAnEmptyStatusShowsNoData() throws Exception {
        // User 1002 has one running vehicle, so the pie holds a single entry and the zero counts
        // add no slices.
        PreferenceManager.getInstance().setUserId("1002");
        MainActivity activity = open();
        Screens.await(() -> "1".equals(text(activity, R.id.totalCount)));
        assertEquals("1 0 0 0", text(activity, R.id.runningTv) + " " + text(activity, R.id.idlingTv) + " "
                + text(activity, R.id.haltedTv) + " " + text(activity, R.id.disconnectedTv));
        assertEquals("[1.0]", pie(activity).toString());
        assertEquals("[KA09PQ2468]", numbers(activity).toString());
        VehicleStatusData counts = new VehicleStatusData();               // a summary that leaves counts out
        counts.setRunning("3");
        counts.setHalted("2");
        ((DashboardFragment) current(activity)).setVehicleStatusData(counts);
        assertEquals("5 [3.0, 2.0]", text(activity, R.id.totalCount) + " " + pie(activity));

        // This user has no idle vehicles, so the list is hidden and the no-data view shows.
        tap(activity, R.id.idlingLayout);
        Screens.await(() -> activity.findViewById(R.id.noView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.dashboardListView).getVisibility());
        assertTrue(Screens.texts(activity).contains("No data"));
    }

    @Test
    public void emptyNameIsSentAndTheRefusalKeepsTheRow() throws Exception {
        MainActivity activity = open();
        row(activity, 2).findViewById(R.id.editlayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etvehiclename)).setText("");
        dialog.findViewById(R.id.changename).performClick();
        snackShows(activity, "Something went wrong");
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // Settles pending work so that any late second request would be counted; the stored and
        // shown number must both stay unchanged.
        Screens.settle();
        assertEquals(1, server.requestCount("changeVehicleNumber"));
        assertEquals("", server.lastRequest("changeVehicleNumber").get("vehicleNumber").getAsString());
        assertEquals("KA03CD5678", server.vehicle("103").get("vehNo").getAsString());
        assertEquals("KA03CD5678", numbers(activity).get(2));
    }

    /** Signed in, the app opens on the dashboard; waits for its list. */
    private static MainActivity open() throws Exception {
        // Signing in is done in setUp, so launchMain lands on the dashboard.
        MainActivity activity = launchMain();
        Screens.await(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static List<Float> pie(Activity activity) {
        List<Float> values = new ArrayList<>();
        // Reads the entries of the chart's data set in the order the fragment added them.
        for (PieEntry e : ((PieChart) activity.findViewById(R.id.pieChart)).getData().getDataSet().getEntries()) {
            values.add(e.getValue());
        }
        return values;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.dashboardListView);
    }

    /**
     * RecyclerView binds only rows near the screen, so the list is scrolled first and the main
     * looper idled; without this findViewHolderForAdapterPosition can return null.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The vehicle number of every row, scrolling through the list. */
    private static List<String> numbers(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.dashboardListView);
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            numbers.add(((TextView) row(activity, i).findViewById(R.id.vehicleNameTv)).getText().toString());
        }
        return numbers;
    }
}
