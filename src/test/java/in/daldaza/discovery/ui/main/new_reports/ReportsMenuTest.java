/*
 * Checks that each tile on the reports tab opens its report fragment, pairing the tile ids with
 * the expected fragment classes by index.
 */
package in.daldaza.discovery.ui.main.new_reports;

import static org.junit.Assert.assertEquals;

import in.daldaza.discovery.R;
import in.daldaza.discovery.StandInTest;
import in.daldaza.discovery.ui.main.MainActivity;
import in.daldaza.discovery.ui.main.new_reports.driving_behavior.DrivingBehaviorFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_trip.FenceTripFragment;
import in.daldaza.discovery.ui.main.new_reports.fleet_reports.Fleet_ReportFragment;
import in.daldaza.discovery.ui.main.new_reports.halt_report.HaltReportFragment;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelRepotFragment;
import in.daldaza.discovery.ui.main.new_reports.over_speed_report.OverSpeedReportFragment;
import in.daldaza.discovery.ui.main.new_reports.route_play.RoutePlayFragment;
import in.daldaza.discovery.ui.main.reminders.RemindersFragment;
import in.daldaza.discovery.ui.main.reports.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reports tab (job J21): each tile opens its report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsMenuTest extends StandInTest {

    @Test
    public void eachTileOpensItsReport() throws Exception {
        MainActivity activity = openMain();
        // tiles[i] must open reports[i]; for example, R.id.subscription opens RemindersFragment.
        int[] tiles = {R.id.trip, R.id.fleet, R.id.halt, R.id.idle, R.id.overspeed, R.id.behavior, R.id.fence,
                R.id.fencetrip, R.id.rootplay, R.id.subscription};
        Class<?>[] reports = {ReportFragment.class, Fleet_ReportFragment.class, HaltReportFragment.class,
                IdelRepotFragment.class, OverSpeedReportFragment.class, DrivingBehaviorFragment.class,
                FenceReportFragment.class, FenceTripFragment.class, RoutePlayFragment.class, RemindersFragment.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each round first goes back to the reports tab, because the previous tile replaced
            // the menu.
            tap(activity, R.id.bReports);
            // Confirms the menu is showing before its tile is tapped.
            assertEquals(NewReportFragment.class, current(activity).getClass());
            tap(activity, tiles[i]);
            assertEquals(reports[i], current(activity).getClass());
        }
    }
}
