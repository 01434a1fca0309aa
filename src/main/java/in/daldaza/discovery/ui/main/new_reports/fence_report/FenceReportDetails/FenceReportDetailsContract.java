/*
 * Pairs the interfaces of the fence details screen: the fragment implements View and the presenter
 * implements Presenter. The presenter pushes results to the view through setVehicleDtails and
 * notifyAdapter. The adapter and the paging scroll listener pull row counts and paging flags from
 * the presenter.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import in.daldaza.discovery.data.model.fence_report_details.FenceRDetailsModel;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.base.BaseView;

public class FenceReportDetailsContract {
    public interface View extends BaseView {
        void setAdapter();

        void hideNodata();

        void hideRefreshView();

        void notifyAdapter();

        void showNodata();

        void setVehicleDtails(FenceRDetailsModel fenceModel);
    }

    public interface Presenter extends BasePresenter {
        int getItemCount();

        void onBindViewHolder(FenceReportDetailsViewHolder holder, int position);

        int getTotalPageCount();

        boolean isLastPage();

        boolean isLoading();

        /**
         * Begins a fresh query at page one and clears any rows loaded before.
         */
        void getFenceDetails(String vehicleId, String fenceName, String date);

        void loadMore();

        void removeAll();
    }
}
