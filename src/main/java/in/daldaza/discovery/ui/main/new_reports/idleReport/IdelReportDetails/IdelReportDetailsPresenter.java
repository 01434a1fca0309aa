/*
 * Fetches idle report entries page by page for one vehicle and date and keeps them in one list,
 * which the adapter reads through getItemCount and onBindViewHolder; it also formats each entry
 * for display. getIdelReportDetailsApi sends the first request and loadMore asks for the following
 * page, and both go through callApi using a request body held in one shared JSON object. The
 * response callback updates the page counters and appends rows, and it keeps one empty placeholder
 * row at the end while more pages remain. removeAll must run before a new first request so that
 * the paging state and the list start over.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

import android.content.Context;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.idel_report_details.IdelReportDetailsData;
import in.daldaza.discovery.data.model.idel_report_details.IdleReportDetailsModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdelReportDetailsPresenter implements IdelReportDetailsContract.Presenter {
    String date = "";
    /**
     * Rows read by the adapter; the list may end with one empty placeholder entry while
     * isLoadingAdded is true.
     */
    private List<IdelReportDetailsData> idelReportDetailsData = new ArrayList<>();
    private boolean isLastPage = false;// true once the current page reaches the total page count

    private boolean isLoading = false; // true while a request is in progress

    /**
     * Records whether the last list element is the placeholder added by addLoading, so
     * removeLaoding knows it may drop it.
     */
    private boolean isLoadingAdded = false;
    /**
     * Total pages as reported by the server; it starts at 1 and is overwritten only when a
     * response carries a page total.
     */
    private int totalCount = 1;

    private int LIMIT = 10;
    /**
     * Last page number the server confirmed; the first request sends this value and loadMore sends
     * this value plus one.
     */
    private int currentPage = 1;
    /**
     * Request fields are written into this one object on every call, so each request overwrites
     * the previous values instead of building a new body.
     */
    private JSONObject jObj = new JSONObject();

    IdelReportDetailsContract.View view;
    Context context;
    DataRepository dataRepository;

    public IdelReportDetailsPresenter(DataRepository dataRepository, IdelReportDetailsContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }
    @Override
    public void onDestroy() {

    }

    @Override
    public int getItemCount() {
        return idelReportDetailsData.size();
    }

    @Override
    public void onBindViewHolder(IdelReportDetailsViewHolder holder, int position) {
        holder.placename.setText(idelReportDetailsData.get(position).getLocation());
        holder.delay.setText(changeTimeFormat(idelReportDetailsData.get(position).getTotalTimeIdle()));
        holder.datetime.setText(getDateTime(idelReportDetailsData.get(position).getDateAndTime()));
        // The divider is hidden only at the final list position, so the last row has no trailing
        // line.
        if (idelReportDetailsData.size() == position+1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rewrites a yyyy-MM-dd HH:mm:ss timestamp as day, full month name, year and time; null
     * becomes an empty string, and on a parse failure the input is returned unchanged.
     */
    private String getDateTime(String date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String requiredDate = date;
        SimpleDateFormat dt1 = new SimpleDateFormat("dd MMMM yyyy, HH:mm:ss");
        try {
            requiredDate = dt1.format(dt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return requiredDate;
    }

    /**
     * Turns an HH:mm:ss duration into hours and minutes and drops the seconds: "02:35:10" gives
     * "02 Hrs 35 Minutes". Null or empty input gives "00 Hrs 00 Minutes"; on a parse error both
     * parts stay empty and the result is " Hrs  Minutes".
     */
    private String changeTimeFormat(String totalTimeStopage) {
        String minutes = "";
        if (totalTimeStopage == null || totalTimeStopage.isEmpty()) {

            return "00 Hrs 00 Minutes";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("HH");
            SimpleDateFormat minsFormat = new SimpleDateFormat("mm");
            String hours = "";

            try {
                Date start_Date = format.parse(totalTimeStopage);
                hours = format2.format(start_Date);
                minutes = minsFormat.format(start_Date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return hours + " Hrs " + minutes + " Minutes";
        }
    }

    @Override
    public void loadMore(String date, String vehicleId) {
        // Set before the request and cleared in both callbacks, so isLoading reports true for as
        // long as the request is in flight.
        isLoading = true;
        try {
            jObj.put("vehicleId", vehicleId);
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            // Asks for currentPage + 1, and currentPage moves only when a response reports its
            // page; for example, once page 2 has arrived, the next call sends page 3.
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }


    private void callApi() {
        // Serialises whatever jObj holds at this moment as the JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.idleReportDetails(requestPattern, new ResponseCallback<IdleReportDetailsModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, IdleReportDetailsModel response) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The placeholder row is taken off before new rows are appended; otherwise it
                // would end up in the middle of the list.
                removeLaoding();
                // Rows are appended only when the status is "1" and the data list is non-empty; a
                // "1" with empty data only calls setRecyclerView.
                if (response.getStatus()!= null && response.getStatus().equals("1")) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        if (response.getTotalPages() != null) {
                            totalCount = response.getTotalPages();
                        }
                        if (response.getCurrentPage() != null) {
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        }
                        view.setVehicleDtails(response);
                        idelReportDetailsData.addAll(response.getData());
                        if (idelReportDetailsData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();
                        // Example: a first response with current page 1 of 3 adds a placeholder,
                        // and the response for page 3 sets isLastPage and adds none.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }
                    }
                    view.setRecyclerView();
                } else if (response.getStatus()!= null && response.getStatus().equals("2")) {
                    // Status "2" shows the empty state only.
                    view.showNodata();
                } else {
                    // Any other or missing status shows the empty state and an error message.
                    view.showNodata();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                // Cleared last, after the list and the view have been updated.
                isLoading = false;
            }

            // On failure the list and page counters stay as they were, so the next loadMore asks
            // for the same next page again.
            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.no_data);
                isLoading = false;
            }
        });

    }

    @Override
    public int getTotalPageCount() {
        // Returns the per-request row limit, 10, as the page count handed to the scroll listener.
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
    public void getIdelReportDetailsApi(String date, String vehicleId) {

        // Only the date is kept on the presenter; the vehicle id lives in jObj and in the caller's
        // arguments.
        this.date = date;
        isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("vehicleId", vehicleId);
            jObj.put("date", this.date);
            jObj.put("limit", String.valueOf(LIMIT));
            // Sends currentPage as it stands, which is 1 on a new presenter or after removeAll.
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    /**
     * Resets the paging flags and empties the list so the next getIdelReportDetailsApi starts from
     * page 1; totalCount keeps its old value until a response replaces it.
     */
    @Override
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        idelReportDetailsData.clear();
        view.notifyAdapter();
    }

    /**
     * Drops the last element only when it is the placeholder, then refreshes the adapter even if
     * nothing was removed.
     */
    private void removeLaoding() {
        if (isLoadingAdded) {
            AppLogger.e("working");
            idelReportDetailsData.remove(idelReportDetailsData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    // an empty item stands in for the loading row at the end of the list
    private void addLoading() {
        // Clearing isLastPage here keeps paging going whenever the server reports pages beyond the
        // current one.
        isLastPage = false;
        isLoadingAdded = true;
        idelReportDetailsData.add(new IdelReportDetailsData());
    }
}
