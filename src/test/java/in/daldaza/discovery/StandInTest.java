package in.daldaza.discovery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.daldaza.discovery.stub.FleetServer;
import in.daldaza.discovery.ui.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that talk to the server stand-in: one server a class, on {@link Screens#PORT}, reset after each
 * test; and the screen helpers those tests share. The more general ones (signing in, launching, waiting, reading a
 * screen) are in {@link Screens}.
 */
public abstract class StandInTest {

    /**
     * One server is shared by every test of a class.
     */
    protected static FleetServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Screens.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void resetServer() throws Exception {
        // Resets after every test, so one test's changes and forced answers do not reach the next.
        server.reset();
    }

    /** Adds n copies of one record of a list, each changed by edit (given its number, 1 to n). */
    protected static void addCopies(JsonArray records, int index, int n, BiConsumer<JsonObject, Integer> edit) {
        // Every copy is a deep copy of the same record, appended at the end, so edits never touch
        // the original. With n = 2, edit is given 1 and then 2.
        for (int i = 1; i <= n; i++) {
            JsonObject copy = records.get(index).getAsJsonObject().deepCopy();
            edit.accept(copy, i);
            records.add(copy);
        }
    }

    /**
     * Scrolls a list of one page to its end while the next page fails (the app shows this error, if any), then
     * scrolls twice while the server is back: page 2 comes, asked for once, and the list holds these rows (with a
     * loading row if a third page follows: only then could a second scroll ask for another page).
     */
    protected static void nextPageFailsThenComesOnce(Activity activity, RecyclerView list, String endpoint, String error,
                                                     int rows) throws Exception {
        // Counted first so the wait below knows the failing request was sent.
        int before = server.requestCount(endpoint);
        server.respondWith(endpoint, 500);
        // 100000 px is meant to reach the end of a one-page list in one scroll.
        list.scrollBy(0, 100000);
        Screens.await(() -> server.requestCount(endpoint) > before);
        if (error != null) {
            snackShows(activity, error);
        }
        // The failed answer is handled before the server comes back, so a retry cannot get the
        // failure.
        Screens.answered();
        server.respondWith(endpoint, 0);
        int asked = server.requestCount(endpoint);
        // Scrolls up and back down by one pixel to scroll again at the end, as a user's retry
        // would.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        Screens.await(() -> list.getAdapter().getItemCount() == rows);
        // Two scrolls, yet only one new request.
        assertEquals(asked + 1, server.requestCount(endpoint));
        // The failure did not move the list on: the retry still asks for page 2.
        assertEquals("2", server.lastRequest(endpoint).get("page").getAsString());
    }

    /** What a pull on this layout starts. */
    protected static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) throws Exception {
        // Reads the private field mListener, as SwipeRefreshLayout offers no getter; this depends
        // on that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    @After
    public void releaseMaps() {
        SupportMapFragment.releaseMaps(); // a test that held them back may end before it releases them
    }

    /** Starts MainActivity as the launcher does, for whoever is signed in now, and lets its first requests finish. */
    protected static MainActivity launchMain() throws Exception {
        return Screens.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Signs the stand-in's user in, then starts MainActivity. */
    protected static MainActivity openMain() throws Exception {
        Screens.signIn();
        return launchMain();
    }

    /** Signed in, taps the reports tab, then this report's tile. */
    protected static MainActivity openReport(int tile) throws Exception {
        MainActivity activity = openMain();
        tap(activity, R.id.bReports);
        tap(activity, tile);
        return activity;
    }

    /** Taps a view and waits until the requests it starts are answered. */
    protected static void tap(View view) throws Exception {
        view.performClick();
        Screens.answered();
    }

    protected static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /** The screen MainActivity shows now. */
    protected static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragContainer);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at this position of a list, once it has come. */
    protected static View row(RecyclerView list, int position) throws Exception {
        Screens.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list to its last row and waits until it holds n rows (a paged list asks for its next page there). */
    protected static void scrollToEnd(RecyclerView list, int n) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.await(() -> list.getAdapter().getItemCount() == n);
    }

    /** Picks 2026-12-10 on the report shown now, taps its first row, and goes back twice before the answers come. */
    protected static void openTheFirstRowAndLeaveAtOnce(MainActivity activity) throws Exception {
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);
        row((RecyclerView) activity.findViewById(R.id.dashboardListView), 0).performClick();
        // Both back presses come before the answers, so the answers are handled after their
        // screens are gone.
        activity.onBackPressed();
        activity.onBackPressed();
        Screens.answered();
    }

    /**
     * Grows the stand-in's data past a page: the rows that {@code rows} picks of vehicle 101's day 2026-12-10 up to
     * {@code total} (copies of the second), and n more vehicles of user 1001, each a copy of vehicle 101 and that day.
     */
    protected static void moreThanAPage(Function<JsonObject, JsonArray> rows, int total, int n) {
        server.change(data -> {
            JsonArray days = data.getAsJsonArray("days");
            // The first day record is vehicle 101's 2026-12-10. The picked list needs at least two
            // rows, since the second is copied.
            JsonArray picked = rows.apply(days.get(0).getAsJsonObject());
            while (picked.size() < total) {
                picked.add(picked.get(1).deepCopy());
            }
            moreVehicles(data, n);
        });
    }

    /** Adds n vehicles to user 1001 in the stand-in's data, each a copy of vehicle 101 and its day 2026-12-10. */
    protected static void moreVehicles(JsonObject data, int n) {
        addCopies(data.getAsJsonArray("vehicles"), 0, n, (vehicle, i) -> {
            // Ids start at 301, and numbers run KA99ZZ0001, KA99ZZ0002 and so on.
            vehicle.addProperty("id", 300 + i);
            vehicle.addProperty("vehNo", String.format("KA99ZZ%04d", i));
        });
        // Each day copy takes the id of the vehicle copy with the same number.
        addCopies(data.getAsJsonArray("days"), 0, n, (day, i) -> day.addProperty("vehicleId", 300 + i));
    }

    /** Waits until the snack bar added last shows this text. */
    protected static void snackShows(Activity activity, String text) throws Exception {
        Screens.await(() -> text.equals(snack(activity)));
    }

    /** The text of the snack bar added last (one may still be going as the next comes), or null. */
    protected static String snack(Activity activity) {
        List<View> found = new ArrayList<>();
        collectSnacks(activity.getWindow().getDecorView(), found);
        // The last one found, since an earlier bar may still be on screen when a new one comes.
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collectSnacks(View view, List<View> found) {
        // Found by the Material library's own id for a snack bar's text.
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnacks(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The map of a screen that holds one, once it is ready. */
    protected static GoogleMap map(Fragment screen) throws Exception {
        // A one-element array lets the callback hand the map out of the lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Screens.await(() -> map[0] != null);
        return map[0];
    }

    /** Pulls a list down to refresh it, as the user does, and waits for what the refresh asks. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Calls the listener directly rather than playing a drag gesture.
        refreshListener(swipe).onRefresh();
        Screens.answered();
    }

    /** In the stand-in's data (see FleetServer.change), one vehicle's record of a day. */
    protected static JsonObject day(JsonObject data, String vehicleId, String date) {
        for (JsonElement e : data.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            // Both ids are compared as text, so a numeric vehicleId of 101 matches "101".
            if (vehicleId.equals(d.get("vehicleId").getAsString()) && date.equals(d.get("date").getAsString())) {
                return d;
            }
        }
        throw new AssertionError("no day " + date + " of vehicle " + vehicleId);
    }

    /** Adds n copies of a list's last row, each with this field set to "field 1", "field 2" and so on. */
    protected static void addCopies(JsonArray rows, int n, String field) {
        // Needs at least one row. With field "name" and n = 2, it adds "name 1" and "name 2".
        addCopies(rows, rows.size() - 1, n, (copy, i) -> copy.addProperty(field, field + " " + i));
    }
}
