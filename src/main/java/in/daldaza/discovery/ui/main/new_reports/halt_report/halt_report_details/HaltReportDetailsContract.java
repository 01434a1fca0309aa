/*
 * Pairs the halt-details screen with its presenter. The fragment implements View and the presenter
 * drives it, while the presenter answers the paging questions that the fragment's scroll listener
 * asks.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

import in.daldaza.discovery.data.model.halt_reportdetails_model.HaltReportDetailsModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class HaltReportDetailsContract {

    public interface View extends BaseView {

        void setRecyclerView();
        void setVehicleDtails(HaltReportDetailsModel response);
        void setAdapter();
        void notifyAdapter();
        void showNodata();
        void hideNodata();
        void hideRefreshView();
        void showAlert();

    }

    /**
     * removeAll clears the paging state and the rows, so a following getHaltReportDetailsApi call
     * starts again from page 1.
     */
    public interface Presenter extends BasePresenter {
        void loadMore(String date, String vehicleId);
        int getTotalPageCount();
        boolean isLastPage();
        boolean isLoading();
        void getHaltReportDetailsApi(String date, String vehicleId);
        int getItemCount();
        void onBindViewHolder(HaltReportDetailsViewHolder holder, int pos);
        void removeAll();

    }
}
