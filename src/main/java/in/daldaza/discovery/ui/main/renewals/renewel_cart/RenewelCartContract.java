package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

/**
 * The contract abstracting the common functionalities between
 * Presenter and View classes of the renewal cart.
 */
public class RenewelCartContract {

    public interface View extends BaseView {

        void setAdapter();

        void notifyAdapter();

        /**
         * Shows the sum of the rows' total amounts.
         *
         * @param total total amount
         */
        void setTotal(String total);

        /**
         * Called when the cart is empty: hides the list and buy now, and shows the empty message.
         */
        void nodata();

        /**
         * The opposite of nodata: shows the list and the buy-now bar.
         */
        void dataAvilable();
    }

    public interface Presenter extends BasePresenter {

        void onBindViewHolder(RenewelCartViewHolder holder, int position);

        int getItemCount();

        void viewCartApi();

        void removeCartApi(String vehicleId);

        void removeAll();
    }
}
