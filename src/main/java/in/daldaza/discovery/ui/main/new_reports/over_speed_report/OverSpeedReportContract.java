/*
 * Groups the two interfaces through which the over-speed report screen and its presenter call each
 * other.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class OverSpeedReportContract {
    /**
     * Calls the presenter makes back into the screen to show the list, empty and loading states,
     * and to pass on a vehicle tap.
     */
    public interface View extends BaseView {

        void setAdapter();

        void notifyAdapter();

        void showNodata();

        void hideNodata();

        void hideRefreshView();

        void showLoading();

        void hideLoading();

        void vehicleClickListener(String date,String vehicleId);
    }

    /**
     * Calls the screen and adapter make into the presenter to load, reset and read the report
     * rows.
     */
    public interface Presenter extends BasePresenter {

        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        void dashboardApi(String date, boolean inital);

        void removeAll();

        void onBindViewHolder(OverSpeedReportViewHolder holder, int position);

        int getItemCount();

        void getVehicleList(String date);

    }
}
