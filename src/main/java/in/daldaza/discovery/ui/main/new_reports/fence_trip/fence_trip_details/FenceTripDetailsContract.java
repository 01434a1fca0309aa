/*
 * Pairs the report screen with its presenter. The presenter fetches a fence trip report for a date
 * and a vehicle, keeps the rows and the paging state, and drives the view through these callbacks.
 * The adapter and the scroll listener read rows, counts and paging flags back from the presenter.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

import in.daldaza.discovery.data.model.fence_trip_details.FenceTripDetailsModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class FenceTripDetailsContract {

    public interface View extends BaseView {
        void setAdapter();

        void notifyAdapter();

        void setVehicleData(FenceTripDetailsModel fenceTripDetailsModel);

        void showNodata();

        void hideNodata();

        void hideRefreshView();

        void setRecyclerView();
    }


    public interface Presenter extends BasePresenter {

        void getFenceTripDetailsReport(String date, String vehicleId);

        void onBindViewHolder(FenceTripDetailsViewHolder holder, int position);

        int getItemCount();

        void removeAll();

        boolean isLoading();

        void loadMore(String date, String vehicleId);

        boolean isLastPage();

        int getTotalPageCount();
    }


}
