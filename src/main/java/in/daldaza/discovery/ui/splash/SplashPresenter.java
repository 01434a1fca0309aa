/*
 * Presenter that reads the login flag from the repository and passes it straight to the view,
 * which chooses the next screen.
 */
package in.daldaza.discovery.ui.splash;

import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.ui.base.BasePresenterImpl;

public class SplashPresenter extends BasePresenterImpl implements SplashContract.Presenter {
    private DataRepository dataRepository;

    private SplashContract.View view;

    private SplashActivity context;

    public SplashPresenter(DataRepository dataRepository, SplashContract.View view, SplashActivity context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void checkIfLoggedIn() {
        // The check is synchronous, because isLoggedIn is read on the calling thread, which is the
        // activity's main-thread post.
        view.redirectIfLoggedIn(dataRepository.isLoggedIn());
    }
}
