/*
 * Pairs the view and presenter interfaces for the idle report details screen. The presenter
 * fetches pages and owns the row list, and it calls back into the view to refresh the adapter,
 * show vehicle totals and toggle the empty state.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import in.daldaza.discovery.data.model.idel_report_details.IdleReportDetailsModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class IdelReportDetailsContract {

    public interface View extends BaseView{

        void setAdapter();
        void notifyAdapter();
        void hideRefreshView();
        void setVehicleDtails( IdleReportDetailsModel model);
        void showNodata();
        void hideNodata();
        void setRecyclerView();
    }

    public interface Presenter extends BasePresenter{

        int getItemCount();
        void onBindViewHolder(IdelReportDetailsViewHolder holder, int position);
        /**
         * Requests the page after the last one received, for the same date and vehicle.
         */
        void loadMore(String date, String vehicleId);
        int getTotalPageCount();
        boolean isLastPage();
        boolean isLoading(); // prevent multiple calls at the same time
        void getIdelReportDetailsApi(String date, String vehicleId);
        void removeAll();
    }
}
