package in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route;

import in.daldaza.discovery.data.model.over_speed_location.OverSpeedLocationData;
import in.daldaza.discovery.ui.main.route.RouteContract;

import java.util.List;

/** The over-speed map is the route screen with the day's over-speed points on top. */
public class OverSpeedRouteContract {

    public interface View extends RouteContract.View {
        /**
         * Call only after setRouteData, which clears the map; the points are drawn over the route.
         */
        void setOverSpeeddata(List<OverSpeedLocationData> locationDataList);
    }

    public interface Presenter extends RouteContract.Presenter {
    }
}
