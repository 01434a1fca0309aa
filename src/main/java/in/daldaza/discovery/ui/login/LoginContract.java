/*
 * Declares both sides of the login screen: the view the presenter drives (device id, navigation,
 * forgot-password dialog) and the presenter actions the view calls.
 */
package in.daldaza.discovery.ui.login;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class LoginContract {
    public interface View extends BaseView {

        String getUuid();

        void launchMainActivity();
        void showForgotDialog();



    }

    public interface Presenter extends BasePresenter {

        boolean isLoggedIn();

        void isRememberUser(boolean checked);
        void validateCredentials(String userName, String PassWord);
        void forgotPassword(String userName);


    }
}
