/*
 * Defines how the vehicle list screen and its presenter talk: the presenter serves adapter rows
 * and paging state and loads pages by type, while the view sets up and refreshes the adapter and
 * reports vehicle clicks.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class VehicleContract
{
    public interface View extends BaseView {
        void setAdapter();
        void notifyAdapter();
        void onSubscriptionVehicleClickListener(String vehicleId, String vehicleNumber);
    }
    public interface Presenter extends BasePresenter{
        void onBindViewHolder(VehicleViewHolder holder, final int position);
        int getItemCount();
        void loadMore(String type);
        int getTotalPageCount();
        boolean isLastPage();
        boolean isLoading();
        void vehicleLIstApi(String type);
        void removeAll();
    }
}
