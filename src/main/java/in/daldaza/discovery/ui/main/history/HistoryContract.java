/*
 * Defines the two sides of the history screen: the view receives a vehicle's latest history
 * record, a vehicle list for the picker and a reset, and the presenter fetches each of these.
 */
package in.daldaza.discovery.ui.main.history;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.history.HistoryData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

import java.io.File;

public class HistoryContract {

    public interface View extends BaseView {

        void setHistoryData(HistoryData data);

        void setSpinnerdata(GetVehicleModel vehicleModel);

        void clearDatas();

    }

    public interface Presenter extends BasePresenter {

        void historyApi(String vehicleId, String date);

        void getvehicle();

        void getVehicleIcon(String vehicleId, String fPath, File file);
    }
}
