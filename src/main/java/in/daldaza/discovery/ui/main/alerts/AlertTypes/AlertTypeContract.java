/*
 * Declares both sides of the alert-type screen: the presenter fetches the list and binds rows, and
 * the view refreshes its adapter, stops the pull-to-refresh spinner and receives the tapped type.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class AlertTypeContract {
    public interface Presenter extends BasePresenter {
        void alertTypeApi();
        void removeAll();
        void onBindViewHolder(AlertTypeViewHolder holder, int position);
        int getItemCount();
    }

    public interface View extends BaseView {
        void setAdapter();
        void notifyAdapter();
        void onTypeClickListener(String type);
        void removeswipeRefreshLoader();
    }
}
