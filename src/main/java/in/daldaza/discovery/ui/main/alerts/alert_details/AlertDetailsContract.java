/*
 * Defines the presenter and view roles for the alert-details screen. The presenter loads pages and
 * reports paging state for scroll-driven loading. The view redraws, clears the refresh spinner and
 * switches between the list and the no-data text.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class AlertDetailsContract {
    public interface Presenter extends BasePresenter {
        void alertDetailsApi(String vehicleid, String type);

        void loadMore(String vehicleid, String type);

        int getItemCount();

        boolean isLastPage();

        void removeAll();

        boolean isLoading();

        int getTotalPageCount();

        void onBindViewHolder(AlertDetailsViewHolder holder, int position);


    }

    public interface View extends BaseView {
        void setAdapter();

        void notifyAdapter();

        void removeswipeRefreshLoader();
        void dataAvilable();
        void nodata();
    }


}
