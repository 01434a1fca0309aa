/*
 * Pairs the view and presenter roles of the alert vehicle screen. The presenter pages data in and
 * fills rows, and calls back to the view to refresh the list, switch to the empty state or report
 * a row click.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class AlertVehicleContract {

     public interface View extends BaseView {
        void notifyAdapter();

        void setAdapter();

        void onAlertVehicleSubscriptionClickListener(String alertType, String vehicleId);

        void nodata();

        void dataAvilable();
    }

     public interface Presenter extends BasePresenter {

        int getItemCount();

        void onBindViewHolder(AlertVehicleViewHolder holder, int position);

        void loadMore(String type);

        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        void alerVehicleApi(String type);

        void removeAll();


    }
}
