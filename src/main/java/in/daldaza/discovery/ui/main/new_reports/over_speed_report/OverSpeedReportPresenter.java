/*
 * Fetches the over-speed report for a date and feeds it to the fragment's list. getVehicleList
 * first asks the server for the vehicles to report on. dashboardApi and callApi then request one
 * vehicle's report at a time, and each answer starts the request for the next vehicle through pos.
 * Answers are appended to dashboardList, which the adapter reads. One JSONObject serves as every
 * request body, and the chain counter lets answers to requests sent before the last reset be
 * ignored.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.over_speed_vehiclelist.OverSpeedVehicleListModel;
import in.daldaza.discovery.data.model.overspeedmodel.OverSpeedReportData;
import in.daldaza.discovery.data.model.overspeedmodel.OverSpeedReportModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OverSpeedReportPresenter implements OverSpeedReportContract.Presenter {


    DataRepository dataRepository;
    OverSpeedReportContract.View view;
    Context context;
    /**
     * Rows shown by the adapter; while isLoadingAdded is true, the list may end in one empty
     * placeholder row.
     */
    private List<OverSpeedReportData> dashboardList = new ArrayList<OverSpeedReportData>();

    /**
     * Vehicle ids from the vehicle-list answer; pos indexes the one whose report is requested
     * next.
     */
    private List<String> vehList = new ArrayList<String>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    private int totalCount = 1;
    private int LIMIT = 1;
    private int currentPage = 1;
    private int pos = 0;
    private int chain = 0; // counts removeAll: answers to requests sent before the last one are dropped
    String date = "";
    /**
     * Shared request body. After getVehicleList it holds userid and date, and each report request
     * overwrites vehId and date, so report bodies also carry userid.
     */
    private JSONObject jObj = new JSONObject();

    public OverSpeedReportPresenter(DataRepository dataRepository, OverSpeedReportContract.View view, Context context) {

        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return dashboardList.size();
    }

    @Override
    public void onBindViewHolder(OverSpeedReportViewHolder holder, int position) {

        holder.vehicleNameTv.setText(dashboardList.get(position).getVehicleNo());
        holder.topSpeed.setText(dashboardList.get(position).getMaximumSpeed() + " km/h");

        // Average speed arrives as text and is rounded to a whole number in the default locale
        // format, so 42.6 shows as 43 km/h. Non-numeric text throws NumberFormatException here.
        double average = Double.parseDouble(dashboardList.get(position).getAverageSpeed());

        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        holder.averageSpeedTv.setText(formatter.format(average) + " km/h");
        holder.totalEvents.setText(dashboardList.get(position).getNumberOfEvents());
        // The image address is a fixed media base followed by the row's image name, and Picasso
        // shows the loading drawable until the image arrives.
        String imageUrl = "http://reports.example/media/" + dashboardList.get(position).getVehImage();
        Picasso.with(context).load(imageUrl)
                .placeholder(R.drawable.loading)
                .into(holder.vehImage);

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the presenter's last requested date, not a date stored in the row, along
                // with the row's vehicle id as text.
                OverSpeedReportPresenter.this.view.vehicleClickListener(date,""+dashboardList.get(position).getVehicleId());

            }
        });


    }

    private void callApi(final String date) {
        // Copied at send time so the callback can compare it with the counter's value when the
        // answer arrives.
        final int chain = this.chain;
        view.showLoading();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(requestBody).build();
        dataRepository.overSpeedReports(requestPattern, new ResponseCallback<OverSpeedReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, OverSpeedReportModel data) {
                if (chain != OverSpeedReportPresenter.this.chain)
                    return;
                view.hideRefreshView();
                view.hideLoadingIndicator();
                removeLaoding();
                // request the next vehicle's report
                pos++;
                // The next request is sent before this answer is read, so reports come strictly
                // one after another. With three vehicles, pos moves through 0, 1 and 2, and the
                // third answer moves it to 3, where dashboardApi sends nothing.
                dashboardApi(date, true);
                if (data.getStatus() != null && data.getStatus().equals("1")) {
                    if (data.getData() != null && !data.getData().isEmpty()) {

                        dashboardList.addAll(data.getData());
                        view.hideNodata();
                        view.hideLoadingIndicator();
                        view.hideLoading();
                        view.notifyAdapter();
                        // currentPage and totalCount both stay at 1 in this class, so this branch
                        // marks the last page and adds no placeholder row.
                        if (currentPage != totalCount) {
                            addLoading();
                        } else {
                            isLastPage = true;
                            isLoadingAdded = false;
                        }
                    }
                } else if (data.getStatus() != null && data.getStatus().equals("2")) {

                    // For status "2", the empty view appears only if no earlier vehicle has added
                    // rows.
                    if (dashboardList.isEmpty())
                        view.showNodata();
                    view.hideLoading();
                } else {

                    view.hideLoading();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                // A failed report request does not advance pos, so vehicles after it are not
                // requested until the next reset.
                view.hideRefreshView();
                view.showNodata();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public int getTotalPageCount() {
        return LIMIT;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void dashboardApi(String date, boolean flag) {

        this.date = date;

        // Sends nothing when the vehicle list is empty or pos has passed its last entry, which
        // ends the sequence.
        if (vehList.size() > 0 && pos < vehList.size()) {
            try {
                jObj.put("vehId", vehList.get(pos));
                jObj.put("date", this.date);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            callApi(this.date);
        }

    }

    @Override
    public void removeAll() {

        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        chain++;
        dashboardList.clear();
        vehList.clear();
        view.notifyAdapter();
        pos = 0;

    }

    @Override
    public void getVehicleList(final String date) {
        removeAll();
        // Read after removeAll has bumped chain, so only a later reset makes this request's answer
        // stale.
        final int chain = this.chain;
        view.showLoadingIndicator();

        try {
            jObj.put("userid", dataRepository.getUserId());
            jObj.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(requestBody).build();
        dataRepository.overSpeedVehicles(requestPattern, new ResponseCallback<OverSpeedVehicleListModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, OverSpeedVehicleListModel data) {
                if (chain != OverSpeedReportPresenter.this.chain)
                    return;
                view.hideRefreshView();
                view.hideLoadingIndicator();
                removeLaoding();
                if (data.getStatus() != null && data.getStatus().equals("1")) {
                    // An empty vehicle list leaves the screen as it is, with loading already
                    // hidden and no empty view shown.
                    if (data.getData() == null || data.getData().isEmpty()) {

                        return;
                    } else {


                        vehList.addAll(data.getData());

                        if (vehList.size() > 0) {
                            dashboardApi(date, true);
                            view.hideNodata();
                        } else {
                            view.showNodata();
                        }
                    }
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });

    }

    /**
     * Drops the trailing placeholder row if one was added, then always tells the adapter to
     * redraw.
     */
    private void removeLaoding() {
        if (isLoadingAdded) {

            AppLogger.e("working");
            dashboardList.remove(dashboardList.size() - 1);

        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    /**
     * Appends an empty data object as a placeholder row but does not notify the adapter itself.
     */
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        dashboardList.add(new OverSpeedReportData());
    }

    @Override
    public void onDestroy() {

    }
}
