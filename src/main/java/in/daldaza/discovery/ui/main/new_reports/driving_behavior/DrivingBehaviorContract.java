/*
 * Pairs the view and presenter interfaces for the driving behaviour list. The presenter fetches
 * and pages rows and answers the adapter's count and bind calls. The view shows the loading, empty
 * and refresh states and redraws the list.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class DrivingBehaviorContract {

    public interface View extends BaseView{
        void hideNodata();

        void notifyAdapter();

        void setAdapter();

        void showNodata();

        void hideRefreshView();
    }

    public interface Presenter extends BasePresenter{
        void drivingBehaviorApi(String date);
        int getItemCount();
        void onBindViewHolder(DrivinBehaviorViewHolder myViewHolder, int position);
        int getTotalPageCount();
        boolean isLastPage();
        boolean isLoading();
        void loadMore(String date);
        void removeAll();
    }
}
