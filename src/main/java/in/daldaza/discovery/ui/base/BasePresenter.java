package in.daldaza.discovery.ui.base;

/**
 * In MVP, Presenter is placed between view layer and data layer.
 * Presenter receives input from view, obtain data from data repository(Model) and update view accordingly.
 */
public interface BasePresenter {


    /**
     * BaseActivity calls this from onDestroy whenever its presenter is non-null.
     */
    void onDestroy();
}
