package in.daldaza.discovery.ui.main.new_reports.idleReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import in.daldaza.discovery.R;
import in.daldaza.discovery.Screens;
import in.daldaza.discovery.stub.FleetServer;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails.IdleReportDetailsFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Idling report and a vehicle's idling places (jobs J27, J28), opened from the reports tab. */
@RunWith(RobolectricTestRunner.class)
public class IdleReportTest {

    private static FleetServer server;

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

    private static MainActivity openIdleReport() throws Exception {
        Screens.signIn();
        MainActivity activity = Screens.launch(MainActivity.class, new Intent());
        activity.findViewById(R.id.bReports).performClick();
        Screens.settle();
        activity.findViewById(R.id.idle).performClick();
        Screens.settle();
        activity.findViewById(R.id.calender).performClick();
        Screens.pickDate(2026, 12, 10);
        return activity;
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainFragContainer);
    }

    private static List<List<String>> rows(MainActivity activity, int listId, int n) throws Exception {
        Screens.await(() -> ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount() == n);
        return Screens.rows((RecyclerView) activity.findViewById(listId));
    }

    @Test
    public void idleReportListsEachVehicleThenItsPlacesAndBackKeepsTheDay() throws Exception {
        MainActivity activity = openIdleReport();

        List<List<String>> rows = rows(activity, R.id.recycler_view, 3);
        assertEquals(Arrays.asList("KA01AB1234", "Idle time", "00 Hrs 12 Minutes", "Locations", "1"), rows.get(0));
        assertEquals(Arrays.asList("KA05MN4521", "Idle time", "00 Hrs 14 Minutes", "Locations", "1"), rows.get(1));
        assertEquals(Arrays.asList("KA03CD5678", "Idle time", "00 Hrs 55 Minutes", "Locations", "2"), rows.get(2));

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(2).itemView.performClick();
        Screens.settle();
        assertTrue(current(activity) instanceof IdleReportDetailsFragment);
        assertTrue(Screens.texts(activity).containsAll(Arrays.asList("Idling Details", "KA03CD5678", "00 Hrs 55 Minutes", "2")));
        List<List<String>> places = rows(activity, R.id.dailyExpenseListView, 2);
        assertTrue(places.get(0).containsAll(Arrays.asList("Silk Board Junction", "00 Hrs 09 Minutes", "10 December 2026, 08:22:00")));
        assertTrue(places.get(1).containsAll(Arrays.asList("Electronic City Phase 1 Bus Stop, Hosur Road", "00 Hrs 46 Minutes")));
        assertEquals("103", server.lastRequest("idleReportVehicle").get("vehicleId").getAsString());

        activity.findViewById(R.id.backbutton).performClick();
        Screens.settle();
        assertTrue(current(activity) instanceof IdelRepotFragment);
        assertEquals("KA03CD5678", rows(activity, R.id.recycler_view, 3).get(2).get(0));
        assertEquals("2026-12-10", server.lastRequest("idleReport").get("date").getAsString());
    }

    @Test
    public void aServerErrorOnTheDetailsShowsNoData() throws Exception {
        MainActivity activity = openIdleReport();
        rows(activity, R.id.recycler_view, 3);
        server.respondWith("idleReportVehicle", 500);

        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();

        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.no_data)));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.dailyExpenseListView)).getAdapter().getItemCount());
    }
}
