package in.daldaza.discovery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ServiceGenerator;
import in.daldaza.discovery.stub.FleetServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;

/** Test helpers: the server stand-in, the session, waiting for the app's results, and what a screen shows. */
public final class Screens {

    /** Where every test's server listens; surefire points the app's base URL here. */
    public static final int PORT = Integer.getInteger("test.port", 18089);

    private Screens() {
    }

    public static FleetServer startServer() throws Exception {
        return FleetServer.start(PORT);
    }

    /** Signs the stand-in's user in, as LoginPresenter stores a "1" answer. */
    public static void signIn() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        // Cleared first so nothing from an earlier test remains in the session.
        prefs.clearPref();
        prefs.setLoggedIn(true);
        prefs.setUserId("1001");
        prefs.setUuid("demo-phone-pro");
    }

    public static void signOut() {
        PreferenceManager.getInstance().clearPref();
    }

    /** Starts an activity as the system would for this intent, and waits until its first requests are answered. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        answered();
        return activity;
    }

    /** The activity the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (results come from OkHttp's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 30 s with an AssertionError instead of hanging.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the paused looper's clock by 20 ms. Together with the sleep below,
            // delayed posts fire at about real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Leaves OkHttp's threads time to finish and post their answers.
            Thread.sleep(20);
        }
    }

    /**
     * Waits until every request the app has sent to its server is answered and the answer handled on the main
     * thread, so that a test's next step follows the one before, as a user's does.
     */
    public static void answered() throws Exception {
        await(() -> {
            int calls = 0;
            for (Retrofit retrofit : retrofits()) {
                // Assumes every Retrofit here is built on an OkHttpClient.
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                calls += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
            // a call posts its answer to the main looper before it counts as finished
            return calls == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Retrofit> retrofits() throws Exception {
        // Reads the private field "retrofits" by name; renaming it breaks this helper.
        Field field = ServiceGenerator.class.getDeclaredField("retrofits");
        field.setAccessible(true);
        // The values are copied, so the caller loops over a snapshot rather than the live map.
        synchronized (ServiceGenerator.class) {
            return new ArrayList<>(((Map<String, Retrofit>) field.get(null)).values());
        }
    }

    /** Waits until the activity shows all these texts. */
    public static void awaitTexts(Activity activity, String... shown) throws Exception {
        // Only presence counts: order and extra texts do not matter.
        await(() -> texts(activity).containsAll(Arrays.asList(shown)));
    }

    /** Runs the main looper for a while: only before checking that something did NOT happen. */
    public static void settle() throws Exception {
        // A fixed 700 ms, with no condition to stop it sooner.
        long end = System.currentTimeMillis() + 700;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The texts an activity shows: its window and, on top, the dialog showing now. */
    public static List<String> texts(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        // Only the latest dialog is read, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.addAll(texts(dialog.getWindow().getDecorView()));
        }
        return texts;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and its whole subtree are skipped; empty texts are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Sets the date picker dialog showing now to a day (month 1-12) and taps its OK, as the user picks a date. */
    public static void pickDate(int year, int month, int day) throws Exception {
        // Lets the dialog be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, so 12 becomes 11.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        answered();
    }

    /** Opens a MaterialSpinner's list, once its entries have come, and taps the entry showing this text. */
    public static void choose(com.jaredrummler.materialspinner.MaterialSpinner spinner, String entry) throws Exception {
        // The entries arrive from the server, so this waits before opening the list.
        await(() -> spinner.getItems() != null && spinner.getItems().contains(entry));
        spinner.expand();
        android.widget.ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A null view is passed; the position and id are what the listener gets.
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                answered();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Waits until the list holds n rows, then gives their texts. */
    public static List<List<String>> rows(androidx.recyclerview.widget.RecyclerView list, int n) throws Exception {
        // Waits for exactly n rows, not at least n.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return rows(list);
    }

    /** The texts of each row of a list, in adapter order (scrolling to each row in turn). */
    public static List<List<String>> rows(androidx.recyclerview.widget.RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // An unbound row has no holder, so each position is scrolled to and laid out before it
            // is read.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        return rows;
    }
}
