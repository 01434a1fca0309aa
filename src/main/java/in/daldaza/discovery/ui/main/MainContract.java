package in.daldaza.discovery.ui.main;

import androidx.fragment.app.Fragment;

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
    }

    public interface Presenter extends BasePresenter {

        void getVersionApi();

        void logout();

        void isUserLimitExceedApi();

        void clearPref();

        void paymentSuccessApi(String orderId, String refId);

        void reportGenaarationApi(String startDate, String endDate);
    }
}
