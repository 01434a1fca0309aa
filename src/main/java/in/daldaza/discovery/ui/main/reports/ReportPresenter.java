/*
 * Drives the vehicle trip report (view type 1) and job report (view type 2): it builds JSON
 * request bodies, sends them through DataRepository, and fills one of two in-memory lists that the
 * view's adapter reads back through the count and bind methods. The shared jObj field holds the
 * request parameters. reportApi, jobReportApi and loadMore overwrite it before each call, so the
 * page and vehicle carry over between calls. Paging state (currentPage, totalPage, mIsLoading,
 * paginationAdded) is taken from each successful response. While more pages remain, a blank
 * placeholder item is appended to the active list, and it is stripped before the next page's rows
 * are added. getvehicle separately loads the vehicle choices for the spinner.
 */
package in.daldaza.discovery.ui.main.reports;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.jobreport.JobReportData;
import in.daldaza.discovery.data.model.jobreport.JobReportModel;
import in.daldaza.discovery.data.model.tripreport.TripReportModel;
import in.daldaza.discovery.data.model.tripreport.TripreportData;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter implements ReportContract.Presenter {
    /**
     * Both paging counters start at 1, so before any response arrives currentPage equals totalPage
     * and loadMore does nothing.
     */
    private static final int DEFAULT_CURRENT_PAGE = 1;
    private static final int DEFAULT_TOTAL_PAGE = 1;
    /**
     * Kept from the last initial report call, and loadMore sends this value rather than its own
     * vehicle argument.
     */
    String vehicleId = "";
    private DataRepository dataRepository;
    private ReportContract.View view;
    private List<TripreportData> reportlistList = new ArrayList<>();
    private List<JobReportData> jobreportlistList = new ArrayList<>();
    private int totalCount = 0;
    /**
     * Sent as the "limit" request parameter and also returned by getTotalPageCount.
     */
    private int LIMIT = 106;
    /**
     * Reused across requests; each put overwrites the same key, so the body always carries the
     * latest userId, vehicle, date, limit and page.
     */
    private JSONObject jObj = new JSONObject();
    /**
     * Set to true while a loadMore request is in flight, and cleared when a response or error
     * arrives.
     */
    private boolean mIsLoading;
    private boolean mIsLastPage;
    private int currentPage;
    private int totalPage;
    /**
     * Set by refreshData so the next non-empty result list clears the visible list before rows are
     * appended.
     */
    private boolean isRefreshing = false;
    /**
     * True while the last element of a list is the blank placeholder row added by addPagination.
     */
    private boolean paginationAdded;

    public ReportPresenter(DataRepository dataRepository, ReportContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }


    /**
     * Restores paging to page 1 of 1 with no request or placeholder pending, and leaves
     * mIsLastPage unchanged.
     */
    private void resetValueForInitialCall() {
        mIsLoading = false;
        paginationAdded = false;
        currentPage = DEFAULT_CURRENT_PAGE;
        totalPage = DEFAULT_TOTAL_PAGE;
    }

    @Override
    public void reportApi(String vehicle, String date, int viewTYpe) {
        // Reset before "page" is written, so a new search always asks for page 1.
        resetValueForInitialCall();
        vehicleId = vehicle;
        view.showLoadingIndicator();
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("vehicleId", vehicle);
            jObj.put("date", date);
            // Limit and page are sent as strings, not as JSON numbers.
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // callApi builds its request body from jObj, so the puts above must come first.
        callApi(viewTYpe);
    }

    @Override
    public void getvehicle() {

        // A local object separate from the shared jObj, so the vehicle lookup does not disturb the
        // paging parameters.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", dataRepository.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());

        RequestPattern reportForm = new RequestPattern.RequestBuilder()
                .setUrl("/proApi/v1/getVehicles/")
                .setRequestBody(requestBody)
                .build();
        dataRepository.getvehicle(reportForm, new ResponseCallback<GetVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, GetVehicleModel data) {

                // Only status "1" updates the spinner, and other statuses and errors leave the
                // view unchanged.
                if (data.getStatus().equals("1")) {
                    view.getSpinnerdata(data);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {


            }
        });
    }

    @Override
    public int getItemCount() {
        return reportlistList.size();
    }

    @Override
    public int getJobItemCount() {
        return jobreportlistList.size();
    }

    /**
     * Fills a trip row, and any field whose value is null keeps whatever text the recycled holder
     * already shows.
     */
    @Override
    public void onBindViewHolder(ReportViewHolder reportViewHolder, int i) {
        if (reportlistList != null && reportlistList.size() > 0) {
            // Row numbers are 1-based, so position 0 shows "1".
            reportViewHolder.index.setText(String.valueOf(i + 1));
            if (reportlistList.get(i).getStartTime() != null) {
                String starttime = reportlistList.get(i).getStartTime();
                reportViewHolder.starttime.setText(starttime);
            }
            if (reportlistList.get(i).getStartPoint() != null) {
                String stardPoint = reportlistList.get(i).getStartPoint();
                reportViewHolder.startpoint.setText(stardPoint);
            }
            if (reportlistList.get(i).getDistance() != null) {
                // The "###" pattern drops the fraction and rounds, so a distance of 12.6 shows as
                // "13".
                DecimalFormat form = new DecimalFormat("###");
                String distance = form.format(reportlistList.get(i).getDistance());
                reportViewHolder.distance.setText(distance);
            }
            if (reportlistList.get(i).getDestTime() != null) {
                String endTime = reportlistList.get(i).getDestTime();
                reportViewHolder.endtime.setText(endTime);
            }
            if (reportlistList.get(i).getDestPoint() != null) {
                String endPoint = reportlistList.get(i).getDestPoint();
                reportViewHolder.endpoint.setText(endPoint);
            }
            if (reportlistList.get(i).getAvgSpeed() != null) {
                DecimalFormat form = new DecimalFormat("###");
                String speed = form.format(reportlistList.get(i).getAvgSpeed());
                // Average speed gets the same whole-number formatting, so 45.2 shows as "45 km/h".
                reportViewHolder.speed.setText(speed + " km/h");
            }
            if (reportlistList.get(i).getEngineOnTime() != null) {
                String engineonTime = reportlistList.get(i).getEngineOnTime();
                reportViewHolder.engineontime.setText(engineonTime);

            }
        }
    }

    @Override
    public void onJobBindViewHolder(ReportViewHolder reportViewHolder, int i) {
        // Job values are shown as returned, except distance and halts, which are converted with
        // String.valueOf.
        if (jobreportlistList != null && jobreportlistList.size() > 0) {

            reportViewHolder.index.setText(String.valueOf(i + 1));
            if (jobreportlistList.get(i).getVehicle() != null) {
                reportViewHolder.vehicleNumer.setText(jobreportlistList.get(i).getVehicle());

            }
            if (jobreportlistList.get(i).getDistance() != null) {
                reportViewHolder.jdistance.setText(String.valueOf(jobreportlistList.get(i).getDistance()));

            }
            if (jobreportlistList.get(i).getEnginTime() != null) {
                reportViewHolder.ontime.setText(jobreportlistList.get(i).getEnginTime());
            }
            if (jobreportlistList.get(i).getIdleTime() != null) {
                reportViewHolder.idletime.setText(jobreportlistList.get(i).getIdleTime());

            }
            if (jobreportlistList.get(i).getHalts() != null) {
                reportViewHolder.stoppage.setText(String.valueOf(jobreportlistList.get(i).getHalts()));

            }
            if (jobreportlistList.get(i).getHaltTime() != null) {
                reportViewHolder.stoppagetime.setText(jobreportlistList.get(i).getHaltTime());

            }
        }


    }

    /**
     * Sets up the same parameters as reportApi, but the response fills the job list.
     */
    @Override
    public void jobReportApi(String vehicle, String date, int viewType) {
        resetValueForInitialCall();
        vehicleId = vehicle;
        view.showLoadingIndicator();
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("vehicleId", vehicle);
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        jobcallApi(viewType);
    }

    private void callApi(int viewTYpe) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());

        // Only a body is given to this builder, while getvehicle also sets a URL.
        RequestPattern reportForm = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();

        dataRepository.tripReports(reportForm, new ResponseCallback<TripReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, TripReportModel data) {
                view.hideprogressbar();
                AppLogger.e("running");
                // Status "1" means rows came back. "2" shows an alert, and any other status clears
                // the trip list and shows the empty state.
                if (data.getStatus() != null && data.getStatus().equals("1")) {
                    // A partial flag of "1" adds a notice, and the rows are still shown.
                    if (data.getPartial().equals("1")) {
                        view.showMessage("Partial Data Available");

                    }
                    view.dataAvilable();
                    // The server's page numbers replace the local ones, so currentPage "2" with
                    // totalPages 2 marks the last page.
                    currentPage = Integer.valueOf(data.getCurrentPage());
                    totalPage = data.getTotalPages();
                    if (currentPage == totalPage) {
                        mIsLastPage = true;
                    }

                    setDatas(data, null, viewTYpe);

                } else if ("2".equals(data.getStatus())) {
                    view.showAlert();

                } else {
                    reportlistList.clear();
                    view.showError("No Data");
                    view.nodata();
                }
                // Runs for every status, so the loading indicator is hidden after status "2" or
                // empty results too.
                view.hideLoadingIndicator();
                mIsLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
                // Clearing mIsLoading lets a later scroll call loadMore again.
                mIsLoading = false;
            }

            @Override
            public void onDataNotAvailable(RequestInfo requestInfo) {
                super.onDataNotAvailable(requestInfo);
            }
        });
    }

    private void jobcallApi(int viewTYpe) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());

        RequestPattern reportForm = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();

        dataRepository.jobReports(reportForm, new ResponseCallback<JobReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, JobReportModel data) {
                view.hideprogressbar();
                AppLogger.e("running job");
                // Unlike the trip path, there is no status "2" branch, and the job list is not
                // cleared when no rows come back.
                if (data.getStatus() != null && data.getStatus().equals("1")) {
                    view.dataAvilable();
                    currentPage = Integer.valueOf(data.getCurrentPage());
                    totalPage = data.getTotalPages();
                    if (currentPage == totalPage) {
                        mIsLastPage = true;
                    }

                    setDatas(null, data, viewTYpe);

                } else {
                    view.showError("No VehicleDetailsData");
                    view.nodata();

                }
                view.hideLoadingIndicator();
                mIsLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
                mIsLoading = false;
            }

            @Override
            public void onDataNotAvailable(RequestInfo requestInfo) {
                super.onDataNotAvailable(requestInfo);
            }
        });
    }


    /**
     * Only the model that matches viewtype is read, and the other is passed as null. An empty
     * result list leaves the current list and any placeholder as they are.
     */
    private void setDatas(TripReportModel data, JobReportModel jdata, int viewtype) {
        if (viewtype == 1) {
            List<TripreportData> results = data.getData();
            if (!results.isEmpty()) {
                // During a refresh, the first non-empty page replaces the list instead of
                // extending it.
                if (isRefreshing) {
                    reportlistList.clear();
                    isRefreshing = false;
                    view.hideprogressbar();
                }
                // The previous page's placeholder must be removed before the new rows are
                // appended, or it would sit in the middle of the list.
                removePagination();
                if (results != null && !results.isEmpty()) {
                    reportlistList.addAll(results);
                    // For page 1 of 3, rows are appended and a placeholder follows them; for page
                    // 3 of 3 none is added.
                    if (currentPage < totalPage) {
                        addPagination(1);
                    }
                    view.notifyAdapter();

                }

            }
        }
        if (viewtype == 2) {
            List<JobReportData> resultsJob = jdata.getData();
            if (!resultsJob.isEmpty()) {
                if (isRefreshing) {
                    jobreportlistList.clear();
                    isRefreshing = false;
                    view.hideprogressbar();
                }
                removePagination();
                if (resultsJob != null && !resultsJob.isEmpty()) {
                    jobreportlistList.addAll(resultsJob);
                    if (currentPage < totalPage) {
                        addPagination(2);
                    }
                    view.notifyAdapter();

                }

            }


        }
    }

    /**
     * Removes the trailing placeholder from whichever list holds one. The first removal clears
     * paginationAdded, so at most one list loses its last item per call.
     */
    private void removePagination() {
        if (paginationAdded && !reportlistList.isEmpty()) {
            int position = reportlistList.size() - 1;
            reportlistList.remove(position);
            view.notifyItemRemoved(position);
            paginationAdded = false;
        }
        if (paginationAdded && !jobreportlistList.isEmpty()) {
            int position = jobreportlistList.size() - 1;
            jobreportlistList.remove(position);
            view.notifyItemRemoved(position);
            paginationAdded = false;
        }

        mIsLoading = false;
    }

    /**
     * Appends an empty model as the placeholder row to the trip list (1) or the job list (2). When
     * no pages remain, it marks the last page instead.
     */
    private void addPagination(int vieytype) {

        if (currentPage < totalPage) {
            mIsLoading = false;
            if (vieytype == 1) {

                reportlistList.add(new TripreportData());
            }
            if (vieytype == 2) {
                jobreportlistList.add(new JobReportData());

            }

            paginationAdded = true;
        } else {
            mIsLastPage = true;
        }
    }


    @Override
    public void loadMore(String vehicle, String date, int viewType) {

        // Does nothing unless the server reported more pages. Otherwise it refetches using the
        // stored vehicleId and the given date.
        if (currentPage < totalPage) {
            mIsLoading = true;
            // Incremented before the request so jObj carries the next page number, and the
            // response then overwrites it with the server's value.
            currentPage = currentPage + 1;


            try {
                jObj.put("userId", dataRepository.getUserId());
                jObj.put("vehicleId", vehicleId);
                jObj.put("date", date);
                jObj.put("limit", String.valueOf(LIMIT));
                jObj.put("page", String.valueOf(currentPage));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (viewType == 1) {
                callApi(viewType);
            } else if (viewType == 2) {
                jobcallApi(viewType);
            }


        }

    }

    /**
     * Clears both lists and tells the adapter, then resets paging and requests page 1 for the
     * chosen view type.
     */
    @Override
    public void refreshData(String vehicle, String date, int viewType) {
        this.isRefreshing = true;
        this.mIsLastPage = false;
        reportlistList.clear();
        jobreportlistList.clear();
        view.notifyAdapter();
        resetValueForInitialCall();
        if (viewType == 1) {
            vehicleId = vehicle;
            reportApi(vehicle, date, viewType);
        } else if (viewType == 2) {
            jobReportApi(vehicle, date, viewType);
        }
    }

    @Override
    public int getTotalPageCount() {
        return this.LIMIT;
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean isLastPage() {
        return true;
    }

    @Override
    public void onDestroy() {

    }
}
