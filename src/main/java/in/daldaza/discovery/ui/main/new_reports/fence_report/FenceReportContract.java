/*
 * Pairs the calls the fence report presenter makes on its screen with the calls the screen,
 * adapter and scroll listener make on the presenter, so neither side depends on the other's
 * concrete class.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import in.daldaza.discovery.data.model.fence_list.FenceListData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

import java.util.List;

public class FenceReportContract {
    /**
     * View
     */
    public interface View extends BaseView {

        void setAdapter();

        void notifyAdapter();

        void hideRefreshView();

        void showNodata();

        void hideNodata();

        /**
         * Receives the fence list; the fragment fills its spinner from it and starts the first
         * report load.
         */
        void setSpinnerData(List<FenceListData> data);

        void vehicleClickListener(String vehicleId, String fenceName,String date);
    }

    /**
     * Presenter
     */
    public interface Presenter extends BasePresenter {
        void onBindViewHolder(FenceReportViewHolder vehicleReportViewHolder, int position);

        int getItemCount();

        /**
         * The fragment always passes an empty vehicle string and true for refresh, and varies only
         * the date and fence name.
         */
        void dashboardApi(String vehicleNumbers, boolean refresh, String date,String fenceName);

        void loadMore();

        void getFence();

        void removeAll();

        boolean isLastPage();

        boolean isLoading();

        int getTotalPageCount();

        /**
         * Position of the selected fence, kept in the presenter so it outlives the fragment's
         * view.
         */
        int getIndex();

        void setIndex(int index);
    }
}
