/*
 * Groups the two interfaces of the vehicle details screen. The presenter calls View to drive the
 * UI: adapter setup, refresh spinner, empty state and the vehicle summary. The fragment, adapter
 * and paging scroll listener call Presenter to fetch data, page through it and bind rows.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import in.daldaza.discovery.data.model.vehicle_details.VehicleDetailsData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class VehicleDetailsContract {
    public interface View extends BaseView {

        void setAdapter();

        void showSwipeRefreshLayout();

        void hideSwipeRefreshLayout();

        void hideRefreshView();

        void notifyAdapter();

        void showNodata();

        void hideNodata();

        void SetVehicleData(VehicleDetailsData vehicleDetailsData);
    }

    public interface Presenter extends BasePresenter {

        /**
         * Both fetch calls take the date in the server date format and the vehicle id.
         */
        void dashboardApi(String date, String vehicleId);

        void onBindViewHolder(VehicleDetailsViewHolder holder, int position);

        int getItemCount();

        void loadMore();

        void removeAll();

        boolean isLoading();

        boolean isLastPage();

        int getTotalPageCount();

        void dailySummaryApi(String date, String vehicleId);
    }
}
