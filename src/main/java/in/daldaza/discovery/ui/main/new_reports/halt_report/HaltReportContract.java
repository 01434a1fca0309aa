/*
 * Declares the two sides of the halt report screen. View holds the UI operations the presenter
 * calls back into, and Presenter holds the data and paging calls made by the fragment, the adapter
 * and the scroll listener.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class HaltReportContract {
    public interface View extends BaseView {
        void  setAdapter();
        void notifyAdapter();
        void showLoading();
        void hideLoading();
        void hideRefreshView();
        public void showNodata();
        public void hideNodata();
        public void setRecyclerView();
        /**
         * Receives the report date, and the tapped vehicle's id as a string, when a row is
         * clicked.
         */
        public void vehicleClickListener(String date, String vehicleId);
        public void showAlert();
    }

    public interface  Presenter extends BasePresenter {
        public int getItemCount();
        public void onBindViewHolder(HaltReportViewHolder holder, int position);
        public void removeAll();
        public void loadMore(String date);
        public int getTotalPageCount();
        public boolean isLastPage();
        public boolean isLoading();
        public void getHaltReportApi(String date);
        void getvehicle(String date);
    }
}
