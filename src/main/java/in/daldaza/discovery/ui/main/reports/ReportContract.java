/*
 * Declares both sides of the report screen. The View side lists what the presenter may ask of the
 * fragment: progress, the empty state, alerts, date picking, the vehicle list and adapter
 * refreshes. The Presenter side covers trip and job requests, row binding, counts, refreshing and
 * paging state. Request methods take a vehicle id, a date and a view_type that selects trips or
 * jobs.
 */
package in.daldaza.discovery.ui.main.reports;

import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class ReportContract {

    public interface View extends BaseView {

        void showprogressbar();

        void hideprogressbar();

        void notifyItemRemoved(int i);

        void nodata();

        void showAlert();

        void dataAvilable();

        /**
         * Receives the vehicle list that fills the spinner and starts the first trip request.
         */
        void getSpinnerdata(GetVehicleModel vehiclemodel);

        void datepicker(String tag);

        void notifyAdapter();
    }

    public interface Presenter extends BasePresenter {

        void reportApi(String vehicle_id, String date, int view_type);

        void jobReportApi(String vehicle_id, String date, int view_type);

        void onBindViewHolder(ReportViewHolder holder, int position);

        void onJobBindViewHolder(ReportViewHolder holder, int position);

        int getItemCount();

        int getJobItemCount();

        void refreshData(String vehicle_id, String date, int view_typee);

        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        void loadMore(String vehicle_id, String date, int view_type);

        void getvehicle();
    }
}
