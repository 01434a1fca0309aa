/*
 * Declares the view and presenter roles for the splash screen: the presenter only decides login
 * state, and the view animates and navigates.
 */
package in.daldaza.discovery.ui.splash;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class SplashContract {

    interface View extends BaseView {
        void showAnimatedImage();

        void exitActivity();

        void startHomeActivity();

        void startLoginActivity();

        void redirectIfLoggedIn(boolean isLoggedIn);
    }


    interface Presenter extends BasePresenter {
        void checkIfLoggedIn();
    }
}
