/*
 * Checks the day summary reached by tapping a dashboard row's card, driven through the activity
 * against the test server. Each test signs in, calls open() to wait for the dashboard list, then
 * taps a row. The tests cover today with no data, a picked day with five stops, holder reuse on a
 * short screen, and a failed request. list() looks views up by id on the whole activity, so what
 * it finds depends on which fragment is showing.
 */
package in.daldaza.discovery.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.dashboard.vehicleDetails.VehicleDetailsFragments;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J16: a vehicle's day summary, reached from a dashboard row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class VehicleDetailsTest extends StandInTest {

    /**
     * Runs before each test, because open() relies on launchMain landing on the dashboard, and
     * that needs a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @Test
    public void daySummaryFromARowThenAPickedDate() throws Exception {
        MainActivity activity = open();
        // The tap goes to the row's cardView rather than the row view, because that card is what
        // opens the summary.
        tap(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        Screens.settle();                                    // today has no data: nothing may show
        assertTrue(current(activity) instanceof VehicleDetailsFragments);
        // Before a date is picked, the spinner shows today as "dd MMMM yyyy" in US form, with no
        // comma (e.g. "10 December 2026"). After a pick, the format differs, as the assertion
        // below shows.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(new Date()), text(activity, R.id.datespinner));
        assertEquals("", text(activity, R.id.odometer));
        // list() searches by the dashboard list's id; here it is expected to find the summary's
        // own list, which is empty for today.
        assertEquals(0, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.date).performClick();
        Screens.pickDate(2026, 12, 10);
        // Waits on both the odometer and the row count, since either may fill in before the other.
        Screens.await(() -> !text(activity, R.id.odometer).isEmpty() && list(activity).getAdapter().getItemCount() == 5);
        // The request carries the picked day as yyyy-MM-dd, while the spinner shows it as "10
        // December, 2026".
        assertEquals("2026-12-10", server.lastRequest("vehicleDetails").get("date").getAsString());
        assertEquals("10 December, 2026", text(activity, R.id.datespinner));
        // Texts are collected in layout order, so this also fixes the order of labels and values
        // in the header card.
        assertEquals("[KA01AB1234, Running, 46 /Kmph, 50 KM, Fuel , 62%, December 10 2026,  | 18:42:10, "
                + "Odometer, 45,210, Top speed, 92 Kmph, Idling, 00:12 AM, Average speed, 14 Kmph, Route, History]",
                Screens.texts(activity.findViewById(R.id.outerLayout)).toString());
        // Five stops: the first row has no halt, and the last row has only place, date and time,
        // with no leg duration or distance.
        assertEquals("[[Koramangala Office, 5th Block, Koramangala, Bengaluru, 10 December 2026, 08:05:40, "
                + "01 Hrs 12 Minutes, 21 km], "
                + "[Whitefield Depot, ITPL Main Road, Whitefield, Bengaluru, 10 December 2026, 09:17:50, "
                + "Halt : 03 Hrs 28 Minutes, 00 Hrs 55 Minutes, 16 km], "
                + "[100 Feet Road, Indiranagar, Bengaluru, 10 December 2026, 13:41:50, "
                + "Halt : 01 Hrs 28 Minutes, 00 Hrs 50 Minutes, 6 km], "
                + "[Koramangala Office, 5th Block, Koramangala, Bengaluru, 10 December 2026, 16:01:10, "
                + "Halt : 02 Hrs 09 Minutes, 00 Hrs 31 Minutes, 7 km], "
                + "[HAL Old Airport Road, Marathahalli, 10 December 2026, 18:42:10]]",
                Screens.rows(list(activity)).toString());
    }

    /**
     * With the short screen, the list recycles holders, so re-picking the same day can bind row 0
     * into a holder last drawn for the final row.
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp")                    // the list shows less than one row
    public void theFirstRowKeepsItsTimesWhenTheDayComesAgain() throws Exception {
        MainActivity activity = open();
        tap(list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView));
        activity.findViewById(R.id.date).performClick();
        Screens.pickDate(2026, 12, 10);
        Screens.await(() -> list(activity).getAdapter().getItemCount() == 5);
        list(activity).scrollBy(0, 100000);                    // the last row, drawn without its times
        activity.findViewById(R.id.date).performClick();
        Screens.pickDate(2026, 12, 10);                        // the first row comes into the last row's holder
        Screens.await(() -> list(activity).getAdapter().getItemCount() == 5);
        assertEquals("[Koramangala Office, 5th Block, Koramangala, Bengaluru, 10 December 2026, 08:05:40, "
                + "01 Hrs 12 Minutes, 21 km]", Screens.texts(row(list(activity), 0)).toString());
    }

    @Test
    public void failedSummaryShowsAnError() throws Exception {
        // Makes the summary request fail with HTTP 500 before the row is tapped.
        server.respondWith("vehicleDetails", 500);
        MainActivity activity = open();
        tap(list(activity).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cardView));
        Screens.awaitTexts(activity, "Something went wrong");
        // The third row (position 2) belongs to vehicle 103.
        assertEquals("103", server.lastRequest("vehicleDetails").get("vehicleId").getAsString());
    }

    /** Signed in, the app opens on the dashboard; waits for its list. */
    private static MainActivity open() throws Exception {
        MainActivity activity = launchMain();
        // Waiting for at least one row keeps findViewHolderForAdapterPosition(0) from returning
        // null in the callers.
        Screens.await(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.dashboardListView);
    }
}
