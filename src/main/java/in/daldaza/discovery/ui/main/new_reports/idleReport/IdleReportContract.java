/*
 * Declares the two sides of the idle report screen. View is what the presenter calls to update the
 * list, the empty view and the loading view, and to pass on a row tap. Presenter is what the
 * fragment and the adapter call for row data, paging state and loading.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class IdleReportContract {

    public interface View extends BaseView {
        void setAdapter();

        void notifyAdapter();

        void hideRefreshView();
        void showNodata();
        void hideNodata();

        void setRecyclerView();

        /**
         * Called with the date of the last report request and the tapped vehicle's id as a string.
         */
        void vehicleClickListener(String date , String vehicleId);

        void showLoading();
        void hideLoading();

    }

    public interface Presenter extends BasePresenter {

        int getItemCount();

        void onBindViewHolder(IdleReportViewHolder holder, int position);

        void getvehicle(String date);
        /**
         * Requests the page after currentPage, reusing the shared request body.
         */
        void loadMore(String date);

        int getTotalPageCount() ;

        boolean isLastPage();

        boolean isLoading();

        void getIdelReportApi(String date);

        void removeAll() ;
    }
}
