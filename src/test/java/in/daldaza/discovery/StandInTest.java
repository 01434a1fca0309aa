package in.daldaza.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
        server.reset();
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

    /** Waits until the snack bar added last shows this text. */
    protected static void snackShows(Activity activity, String text) throws Exception {
        Screens.await(() -> text.equals(snack(activity)));
    }

    /** The text of the snack bar added last (one may still be going as the next comes), or null. */
    protected static String snack(Activity activity) {
        List<View> found = new ArrayList<>();
        collectSnacks(activity.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : ((TextView) found.get(found.size() - 1)).getText().toString();
    }

    private static void collectSnacks(View view, List<View> found) {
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
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Screens.await(() -> map[0] != null);
        return map[0];
    }

    /** Pulls a list down to refresh it, as the user does, and waits for what the refresh asks. */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        Screens.answered();
    }

    /**
     * Once a paged list holds its first page and the loading row, scrolls to its end while the endpoint fails, then
     * scrolls up and down to the end again, as the user tries once more; waits for what each scroll asks.
     */
    protected static void nextPageAfterAFailedTry(RecyclerView list, int firstPage, String endpoint) throws Exception {
        Screens.await(() -> list.getAdapter().getItemCount() == firstPage + 1);
        server.respondWith(endpoint, 500);
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.answered();
            server.respondWith(endpoint, 0);
        }
    }

    /** In the stand-in's data (see FleetServer.change), one vehicle's record of a day. */
    protected static JsonObject day(JsonObject data, String vehicleId, String date) {
        for (JsonElement e : data.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            if (vehicleId.equals(d.get("vehicleId").getAsString()) && date.equals(d.get("date").getAsString())) {
                return d;
            }
        }
        throw new AssertionError("no day " + date + " of vehicle " + vehicleId);
    }

    /** Adds n copies of a list's last row, each with this field set to "field 1", "field 2" and so on. */
    protected static void addCopies(JsonArray rows, int n, String field) {
        JsonObject last = rows.get(rows.size() - 1).getAsJsonObject();
        for (int i = 1; i <= n; i++) {
            JsonObject copy = last.deepCopy();
            copy.addProperty(field, field + " " + i);
            rows.add(copy);
        }
    }
}
