/*
 * Defines the contract between the main screen and its presenter. View lists the UI operations and
 * device values the presenter may ask for. Presenter lists the network and preference actions the
 * screen triggers.
 */
package in.daldaza.discovery.ui.main;

import androidx.fragment.app.Fragment;

import java.util.Map;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class MainContract {
    public interface View extends BaseView {
        void showVersionAlert();

        String getVersion();

        void startLoginActivity();

        String getUuid();

        void changeFragment(Fragment currentFragment);

        void paymentProgressDialog();

        void dismissPaymentProgressDialog();

        /**
         * Receives a payment token and the parameter map the presenter builds for the payment
         * service.
         */
        void doPayment(String token, Map<String, String> params);
    }

    public interface Presenter extends BasePresenter {

        void getVersionApi();

        void logout();

        void isUserLimitExceedApi();

        void clearPref();

        void genarateOrderId();

        void genarateToken(String orderId, String orderAmount, String orderCurrency);

        void paymentSuccessApi(String orderId, String refId);

        void reportGenaarationApi(String startDate, String endDate);
    }
}
