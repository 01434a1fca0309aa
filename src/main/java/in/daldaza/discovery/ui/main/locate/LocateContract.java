/*
 * Declares the locate screen's presenter and view contract: the presenter fetches the vehicle
 * list, the icon and the position for a vehicle id, and the view receives the list and each
 * position.
 */
package in.daldaza.discovery.ui.main.locate;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.locate.LocateData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

import java.io.File;

public class LocateContract {

    public interface Presenter extends BasePresenter {
        void getvehicle();
        void getVehicleIcon(String vehicleId, String type, File file);

        void spotVehicle(String vehicleId);

        /**
         * The fragment calls this from onPause and asks for data again in onResume.
         */
        void disposeRefresh();

        String getIcon();
    }

    public interface View extends BaseView {
        void setSpinnerdata(GetVehicleModel vehicleModel);
        void setLocateDatas(LocateData locateDatas);

    }


}
