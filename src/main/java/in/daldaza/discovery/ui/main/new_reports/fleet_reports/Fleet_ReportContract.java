/*
 * Declares both sides of the fleet report screen. View is what the presenter calls on the
 * fragment: adapter refresh, empty and loading states, the date picker and the vehicle list.
 * Presenter is what the fragment and adapter call for data requests, paging state and row binding.
 */
package in.daldaza.discovery.ui.main.new_reports.fleet_reports;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class Fleet_ReportContract {

    public interface View extends BaseView {
        void notifyAdapter();

        void notifyItemRemoved(int position);

        void nodata();

        void dataAvilable();

        void datepicker(String tag);

        void hideprogressbar();

        void showprogressbar();

        void showAlert();

        void showLoading();

        void hideLoading();

        void getSpinnerdata(GetVehicleModel vehiclemodel);
    }

    public interface Presenter extends BasePresenter {

        void removeAll();

        void onBindViewHolder(Fleet_ReportViewHolder holder, int position);

        int getItemCount();

        /**
         * Job rows are counted apart from report rows; the adapter chooses between them by its own
         * view type.
         */
        int getJobItemCount();

        void loadMore(String vehicleId, String date, int view_type);

        boolean isLastPage();

        int getTotalPageCount();

        boolean isLoading();

        void refreshData(String vehicleId, String date, int view_type);

        void getvehicle(String date);

        void reportApi(String vehicleId, String date, int view_type);

        void jobReportApi(String vehicleId, String date, int view_type);

        void onJobBindViewHolder(Fleet_ReportViewHolder holder, int position);
    }
}
