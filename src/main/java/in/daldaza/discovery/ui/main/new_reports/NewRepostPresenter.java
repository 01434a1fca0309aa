/*
 * Holds the data repository and the view it is given for the report screen; onDestroy does nothing
 * and no other state is kept.
 */
package in.daldaza.discovery.ui.main.new_reports;

import in.daldaza.discovery.data.DataRepository;

public class NewRepostPresenter implements NewReportContract.Presenter {

    NewReportContract.View view;
    DataRepository dataRepository;

    public NewRepostPresenter(DataRepository dataRepository, NewReportContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

}
