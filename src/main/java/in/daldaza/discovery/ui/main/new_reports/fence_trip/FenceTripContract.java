/*
 * Pairs the fence-trip screen's view and presenter interfaces. FenceTripFragment implements View
 * and FenceTripPresenter implements Presenter, and the presenter calls back through View to
 * refresh the list and toggle the empty state.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class FenceTripContract {
    public interface View extends BaseView {
        void setAdapter();
        void setRecyclerView();
        void notifyAdapter();
        void hideRefreshView();
        void showNodata();
        void hideNodata();
        void vehicleClickListener(String date, String vehicleId);
    }
    public interface Presenter extends BasePresenter {

        int getItemCount();
        void onBindViewHolder(FenceTrripViewHolder holder, int position);
        /**
         * loadMore and getFenceTripReport take the date string that is sent as the request's date
         * field.
         */
        void loadMore(String date);
        int getTotalPageCount();
        boolean isLastPage();
        boolean isLoading();
        void getFenceTripReport(String date);
        void removeAll();

    }
}
