package in.daldaza.discovery.ui.main.new_reports.route_play;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.route.RouteData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class RoutePlayContract {

    public interface View extends BaseView {
        void setRouteData(RouteData latlong, String daydate);

        void setSpinnerdata(GetVehicleModel vehiclemodel);

        void clearDatas();

        /**
         * Loads the route of the given vehicle for the selected day.
         *
         * @param vehicleId vehicle id
         */
        void setRoot(String vehicleId);
    }

    public interface Presenter extends BasePresenter {
        void routeApi(String vehicleId, String date);

        void getvehicle();

        void getVehicleIcon(String vehicleId);

        String getIcon();
    }
}
