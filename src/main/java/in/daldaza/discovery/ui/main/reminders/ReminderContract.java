/*
 * Pairs the reminders screen's view and presenter roles; the view receives vehicle subscription
 * clicks as a type string.
 */
package in.daldaza.discovery.ui.main.reminders;

import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class ReminderContract
{
    public interface View extends BaseView{
        void onVehicleSubscriptionClickListener(String subcriptiontype);
    }
    public interface Presenter extends BasePresenter
    {
    }
}
