/*
 * Declares the reports screen's view contract, with one callback for each of ten report entries,
 * and a presenter contract that adds nothing to BasePresenter.
 */
package in.daldaza.discovery.ui.main.new_reports;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class NewReportContract {

  public interface View extends BaseView{

    void onTripClickListener();

    void onFleetClickListener();

    void onHaltClickListener();

    void onIdleClickListener();

    void onOverSpeedClickListener();

    void onBehaviorClickListener();

    void onFenceClickListener();

    void onFenceTripClickListener();

    void onRootplayClickListener();

    void onSubscriptionClickListener();
  }

  public interface Presenter extends BasePresenter{

  }


}
