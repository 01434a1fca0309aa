package in.daldaza.discovery.ui.main.renewals;

import in.daldaza.discovery.data.model.subscription.Data;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

/**
 * The contract abstracting the common functionalities between
 * Presenter and View classes.
 */
public class RenewelContract {

    /**
     * Presenter class
     */
    public interface Presenter extends BasePresenter {
        /**
         * Called from the fragment's onCreate with the first argument given to newInstance.
         */
        void getSupscriptionCategory(String id);

        /**
         * Reached only after the fragment's form checks pass: mobile is 10 characters, and gst is
         * empty or 15 characters.
         */
        void addToCart(String imeiNumber, String amount, String firstName, String lastName, String address, String mobile, String email, String gst);
    }


    /**
     * This is the view class extending BaseView.
     */
    public interface View extends BaseView {

        /**
         * Shows the subscription category details.
         *
         * @param data data
         */
        void setCategory(Data data);
    }
}
