/*
 * Pairs the View and Presenter interfaces for the dashboard screen. The adapter passes row
 * binding, item count and button clicks to the Presenter as a holder and position. The View gets
 * callbacks carrying vehicle identifiers, along with requests to show data, toggle the empty state
 * and refresh the list.
 */
package in.daldaza.discovery.ui.main.dashboard;

import in.daldaza.discovery.data.model.vehiclestatus.VehicleStatusData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

import java.io.File;

public class DashboardContract {
    public interface View extends BaseView {


        void setVehicleStatusData(VehicleStatusData data);

        void setRecyclerView();

        void setAdapter();

        void notifyAdapter();

        void showNodata();

        void hideNodata();

        void hideRefreshView();

        @Override
        void showLoadingIndicator();
        String getStringValue(int value);

        /**
         * Takes the vehicle id before the number, while the three click callbacks below take the
         * number first.
         */
        void startVehicleDtailsFragment(String vehicleId, String vehicleNumber, String dailyDistance);

        void onLocateClickListener(String vehicleNumber, String vehicleId);

        void onRouteClickListener(String vehicleNumber, String vehicleId);

        void onHistoryClickListener(String vehicleNumber, String vehicleId);

        void showDialog(DashboardViewHolder holder, int position,String vehicleName,String imageUrl,String vehicleId);

        void dismissAlert();
    }

    public interface Presenter extends BasePresenter {

        int getItemCount();

        void onBindViewHolder(DashboardViewHolder holder, int position);

        void dashboardApi(String status, boolean isRefresh);

        /**
         * This is one of the paging methods: isLastPage and isLoading report state that callers
         * can check before asking for another page.
         */
        void loadMore();

        boolean isLastPage();

        boolean isLoading();

        int getTotalPageCount();

        void vehicleStatusApi();

        void removeAll();

        void onLocateClickListener(DashboardViewHolder holder, int position);

        void onRouteClickListener(DashboardViewHolder holder, int position);

        void onHistoryClickListener(DashboardViewHolder holder, int position);

        void renameVehicle(String vehicleName, int position);

        void editVehicle(String vehicleId, String vehicleIcon, File vehicleImageFile);
    }

}
