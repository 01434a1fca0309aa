/*
 * Fetches alert details for one vehicle and alert type page by page and serves them to the details
 * RecyclerView. alertDetailsApi loads the current page, and loadMore, driven by the fragment's
 * scroll listener, asks for the next one. Both write vehicleId, type, limit and page into one
 * shared JSON body before callApi posts it. The callback appends rows and updates currentPage and
 * totalCount from the response. When more pages remain it adds an empty placeholder row at the
 * end, which the next response or error removes first. removeAll resets paging for a refresh.
 */
package in.daldaza.discovery.ui.main.alerts.alert_details;

import android.content.Context;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.alertdetails.AlertDetailsData;
import in.daldaza.discovery.data.model.alertdetails.AlertDetailsModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertDetailPresenter implements AlertDetailsContract.Presenter {

    DataRepository dataRepository;
    AlertDetailsContract.View view;
    Context context;
    /**
     * Rows for the adapter. While isLoadingAdded is true, the list ends in one empty
     * AlertDetailsData placeholder.
     */
    private List<AlertDetailsData> alertdetails = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * True while the last entry is the placeholder added by addLoading; removeLaoding checks it to
     * decide whether to drop the tail.
     */
    private boolean isLoadingAdded = false;
    /**
     * Total pages as last reported by the server. Because it starts at 1, loadMore before the
     * first successful response only marks the last page.
     */
    private int totalCount = 1;
    /**
     * Rows asked for per page, sent as the string "10".
     */
    private int LIMIT = 10;
    /**
     * 1-based page number. loadMore increments it, the response overwrites it, and an error steps
     * it back.
     */
    private int currentPage = 1;
    /**
     * Shared request body; each call overwrites the same four keys with the latest values.
     */
    private JSONObject jObj = new JSONObject();

    public AlertDetailPresenter(DataRepository dataRepository, AlertDetailsContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getItemCount() {
        return alertdetails.size();
    }

    @Override
    public void onBindViewHolder(AlertDetailsViewHolder holder, int position) {
        final AlertDetailsData alertDetailsData = alertdetails.get(position);
        if (alertDetailsData.getAlertMessage() != null) {
            holder.message.setText(alertDetailsData.getAlertMessage());
        }
        if (alertDetailsData.getNotifyDate() != null) {
            holder.dateemergency.setText(alertDetailsData.getNotifyDate());
        }
        // Unread alerts (read status false) get the grey background. Read or unknown status gets
        // white, which is set explicitly because rows are recycled.
        if (alertDetailsData.getReadStatus() != null && !alertDetailsData.getReadStatus()) {
            holder.outerlayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));
        } else {
            holder.outerlayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
    }

    @Override
    public void loadMore(String vehicleid,String type) {
        AppLogger.d("running load");
        // Example: after a first response with totalPages 3, currentPage 1 is below 3, so page 2
        // is requested. Once currentPage reaches 3, the else branch sets isLastPage instead.
        if (currentPage < totalCount) {
            // Set before the request and reported to the scroll listener through isLoading() until
            // the callback clears it.
            isLoading = true;
            currentPage = currentPage + 1;
            try {
                jObj.put("vehicleId", vehicleid);
                jObj.put("type", type);
                jObj.put("limit", String.valueOf(this.LIMIT));
                jObj.put("page", String.valueOf(currentPage));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callApi();
        } else {
            isLastPage = true;
        }
    }

    @Override
    public int getTotalPageCount() {
        // Returns LIMIT, the page size of 10, to the scroll listener.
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
    public void alertDetailsApi(String vehicleid, String type) {
        // Uses currentPage as it stands, so after removeAll this requests page 1.
        isLoading = true;
        view.showLoadingIndicator();
        try {
            jObj.put("vehicleId", vehicleid);
            jObj.put("type", type);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callApi();

    }

    private void callApi() {
        view.showLoadingIndicator();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.alertDetails(requestPattern, new ResponseCallback<AlertDetailsModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, AlertDetailsModel response) {
                // The placeholder from the previous page is dropped before new rows are appended,
                // so it does not end up between pages.
                removeLaoding();
                view.hideLoadingIndicator();
                view.removeswipeRefreshLoader();
                if (response.getStatus() != null && response.getStatus().equals("1") && response.getData() != null && !response.getData().isEmpty()) {
                    view.dataAvilable();
                    if (response.getData() != null) {
                        // The server's page count and current page replace the local values.
                        totalCount = response.getTotalPages();
                    }
                    if (response.getCurrentPage() != null) {
                        currentPage = Integer.valueOf(response.getCurrentPage());
                    }
                    alertdetails.addAll(response.getData());
                    view.notifyAdapter();
                    // On the final page isLastPage is set and no placeholder is added; otherwise
                    // addLoading appends one.
                    if (currentPage == totalCount) {
                        isLastPage = true;
                        isLoadingAdded = true;
                    } else {
                        addLoading();
                    }
                } else {
                    // A status other than "1" or empty data swaps the list for the no-data text;
                    // rows already loaded stay in alertdetails.
                    view.nodata();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
                removeLaoding();
                view.hideLoadingIndicator();
                view.removeswipeRefreshLoader();
                // The guard keeps currentPage at 1 or above when the first page fails.
                if (currentPage > 1) {
                    currentPage = currentPage - 1; // the page that failed is asked for again on the next scroll
                }
                isLoading = false;
            }
        });
    }

    @Override
    public void removeAll() {
        // Resets paging to page 1 so the next alertDetailsApi starts over; totalCount is kept
        // until the next response replaces it.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        alertdetails.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {
        if (isLoadingAdded) {
            // Relies on the placeholder being the last entry, since addLoading runs only right
            // after new rows are appended.
            alertdetails.remove(alertdetails.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // An empty AlertDetailsData stands in as the loading row at the tail.
        alertdetails.add(new AlertDetailsData());

    }
}
