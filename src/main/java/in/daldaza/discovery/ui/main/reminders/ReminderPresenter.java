/*
 * Keeps the repository and reminders view given by its creator; it sends no requests yet, and
 * onDestroy releases nothing.
 */
package in.daldaza.discovery.ui.main.reminders;

import in.daldaza.discovery.data.DataRepository;

public class ReminderPresenter implements  ReminderContract.Presenter{
    DataRepository dataRepository;
    ReminderContract.View view;

    public ReminderPresenter(DataRepository dataRepository, ReminderContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }
}
