package in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.over_speed_location.OverSpeedLocationData;
import in.daldaza.discovery.data.model.route.RouteData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

import java.util.List;

public class OverSpeedRouteContract {

    public interface View extends BaseView {
        void setRouteData(RouteData latlong, String daydate);

        void setSpinnerdata(GetVehicleModel vehiclemodel);

        void clearDatas();

        void setOverSpeeddata(List<OverSpeedLocationData> locationDataList);
    }

    public interface Presenter extends BasePresenter {
        void routeApi(String vehicleId, String date);

        void getvehicle();
    }
}
