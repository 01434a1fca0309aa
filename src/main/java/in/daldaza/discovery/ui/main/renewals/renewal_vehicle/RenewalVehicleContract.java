/*
 * Pairs the renewal vehicle screen with its presenter: the View owns the adapter and forwards row
 * taps upward, while the Presenter owns the row data and the paging state that the adapter and the
 * scroll listener read.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class RenewalVehicleContract {

    public interface View extends BaseView {

        void setAdapter();

        void notifyAdapter();

        void onSubscriptionVehicleClickListener(String vehicleId,String vehicleNumber);
    }

    public interface Presenter extends BasePresenter {
        void onBindViewHolder(RenewalVehicleViewHolder holder, int position);

        int getItemCount();

        void loadMore(String subcriptiontype);

        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        void vehicleLIstApi(String subcriptiontype);

        void removeAll();
    }
}
