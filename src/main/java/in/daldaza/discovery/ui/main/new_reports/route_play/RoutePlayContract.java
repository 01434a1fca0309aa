package in.daldaza.discovery.ui.main.new_reports.route_play;

import in.daldaza.discovery.ui.main.route.RouteContract;

/** Route playback draws a day's route as the route screen does, then plays it with the vehicle's icon. */
public class RoutePlayContract {

    public interface View extends RouteContract.View {
        /**
         * Loads the route of the given vehicle for the selected day.
         *
         * @param vehicleId vehicle id
         */
        void setRoot(String vehicleId);
    }

    public interface Presenter extends RouteContract.Presenter {
        /**
         * The icon is stored, not returned; read it with getIcon once the request finishes.
         */
        void getVehicleIcon(String vehicleId);

        /**
         * Empty when no icon has been stored.
         */
        String getIcon();
    }
}
