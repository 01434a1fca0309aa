package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

/**
 * The contract abstracting the common functionalities between
 * Presenter and View classes.
 */
public class SubscriptionDateContract {

    /**
     * Presenter class
     */
    public interface Presenter extends BasePresenter {

        /**
         * Binds the view elements with data
         *
         * @param holder holder class
         * @param position position
         */
        void onBindViewHolder(SubscriptionViewHolder holder, int position);

        /**
         * gets the count of the item
         *
         * @return size of the list
         */
        int getItemCount();

        /**
         * API call
         *
         * @param vehicleId vehicleId
         * @param type type
         */
        void vehicleLIstApi(String vehicleId, String type);

        /**
         * gets the item to load more.
         *
         * @param vehicleId vehicleId
         * @param type type
         */
        void loadMore(String vehicleId, String type);

        /**
         * gets the total pagecount
         *
         * @return page count
         */
        int getTotalPageCount();

        /**
         * this method is used to check whether it is the last page or not
         *
         * @return true or false
         */
        boolean isLastPage();

        /**
         * To check where it is loading or not.
         *
         * @return isLoading
         */
        boolean isLoading();

        /**
         * clear all the list
         */
        void removeAll();
    }

    /**
     * This is the view class extending BaseView.
     */
    public interface View extends BaseView {

        /**
         * method cal to implement click listener
         * @param id vehicleId
         */
        void onVehicleSubscriptionClickListener(String id);

        /**
         * To set the complete setup adapter.
         */
        void setAdapter();

        /**
         * notify the adapter
         */
        void notifyAdapter();
    }

}
