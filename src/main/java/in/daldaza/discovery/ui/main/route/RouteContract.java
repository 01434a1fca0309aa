/*
 * Defines what the route screen's view and presenter expect of each other. The presenter fetches a
 * vehicle's route for a date and the vehicle list. It then pushes the results back through the
 * view's setters, or clears the view.
 */
package in.daldaza.discovery.ui.main.route;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.route.RouteData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class RouteContract {

    public interface View extends BaseView{
        void setRouteData(RouteData latlong, String daydate);

        void setSpinnerdata(GetVehicleModel vehiclemodel);


        void clearDatas();
    }

    public interface Presenter extends BasePresenter{
        void routeApi(String vehicleId, String deviceDate);

        void getvehicle();
    }
}
