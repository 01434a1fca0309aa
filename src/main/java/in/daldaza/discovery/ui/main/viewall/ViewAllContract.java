/*
 * Declares both sides of the all-vehicles screen: the presenter fetches with viewAllApi and hands
 * the result back through setViewAllData.
 */
package in.daldaza.discovery.ui.main.viewall;

import in.daldaza.discovery.data.model.viewall.ViewAllData;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class ViewAllContract {
  public interface View extends BaseView {
    void setViewAllData(ViewAllData viewAllData);
  }

  public interface Presenter extends BasePresenter {
    void viewAllApi();
  }
}
