/*
 * Loads pages of reminder entries for one vehicle from the repository and supplies them to the
 * list adapter for counting and binding. vehicleLIstApi fills a shared JSON request object and
 * posts it. loadMore reuses that object with the next page number. Each successful response
 * appends its data to one list, reads the total and current page from the response, and adds an
 * empty placeholder entry while more pages remain. Row clicks are passed back to the view with the
 * entry's id.
 */
package in.daldaza.discovery.ui.main.reminders.subscriptiondate;

import android.content.Context;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.subscriptionvehicledate.SubscriptionVehicleDateData;
import in.daldaza.discovery.data.model.subscriptionvehicledate.SuscriptionVehicleDateModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter class handles all the logic to fetch data from the server and bind the data to
 * SubscriptionDateAdapter class.
 */

public class SubscriptionDatePresenter implements SubscriptionDateContract.Presenter {

    DataRepository dataRepository;
    SubscriptionDateContract.View view;
    Context context;

    /**
     * Holds the rows from every loaded page in order. While more pages remain, it also holds one
     * empty placeholder entry at the end.
     */
    private List<SubscriptionVehicleDateData> subscriptionvehiclelist = new ArrayList<>();

    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * Starts at 1, so loadMore does nothing until a response reports more pages. For example, with
     * currentPage 1 and totalCount 1, it only sets isLastPage.
     */
    private int totalCount = 1;
    /**
     * Sent as the page size, as a string, with every request.
     */
    private int LIMIT = 500;
    private int currentPage = 1;

    /**
     * Shared by both request paths. put replaces each key, so the object always carries the values
     * of the latest call.
     */
    private JSONObject jObj = new JSONObject();

    /**
     * Expects that the View and the DataRepository must not be null.
     *
     * @param dataRepository The DataSource.
     * @param view           The view  wired to this presenter.
     */
    public SubscriptionDatePresenter(DataRepository dataRepository,
                                     SubscriptionDateContract.View view,
                                     Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;

    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {
        // Null info or alertTime leaves the matching text view as it was, which is the case for
        // the empty placeholder entry.
        if (subscriptionvehiclelist.get(position).getInfo() != null) {
            holder.title.setText(subscriptionvehiclelist.get(position).getInfo());
        }

        if (subscriptionvehiclelist.get(position).getAlertTime() != null) {
            holder.date.setText(subscriptionvehiclelist.get(position).getAlertTime());
        }

        // Only an explicit false read flag gives a grey background; true or null gives white.
        if (subscriptionvehiclelist.get(position).getIsRead() != null && !subscriptionvehiclelist.get(position).getIsRead()) {
            holder.outerlayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));

        } else {
            holder.outerlayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }

        // position is captured when the row is bound, and the click sends that entry's id to the
        // view.
        holder.outerlayout.setOnClickListener(view -> {
            this.view.onVehicleSubscriptionClickListener(subscriptionvehiclelist.get(position).getId());
        });
    }

    @Override
    public int getItemCount() {
        AppLogger.e("size"+subscriptionvehiclelist.size());
        return subscriptionvehiclelist.size();
    }

    @Override
    public int getTotalPageCount() {
        return 0;
    }

    @Override
    public boolean isLastPage() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void removeAll() {
        subscriptionvehiclelist.clear();
        view.notifyAdapter();
    }

    @Override
    public void vehicleLIstApi(String vehicleId, String type) {
        // The indicator is hidden only in onSuccess.
        view.showLoadingIndicator();
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("vehicleId", vehicleId);
            jObj.put("type", type);
            // Limit and page are sent as strings, and the page is whatever currentPage holds at
            // this point.
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void loadMore(String vehicleId, String type) {
        // Example: after a response with 3 total pages and current page 1, this sends page 2. Once
        // currentPage reaches totalCount, it marks the last page and sends nothing.
        if (currentPage < totalCount) {
            currentPage = currentPage + 1;
            try {
                jObj.put("userId", dataRepository.getUserId());
                jObj.put("vehicleId", vehicleId);
                jObj.put("type", type);
                jObj.put("limit", String.valueOf(LIMIT));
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
    public void onDestroy() {

    }

    private void callApi() {
        // Posts the current JSON object as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern req = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();
        dataRepository.subscriptionVehicledate(req, new ResponseCallback<SuscriptionVehicleDateModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, SuscriptionVehicleDateModel response) {
                // Drops the placeholder from the previous page before the new rows are appended,
                // so the placeholder never ends up between pages.
                removeLaoding();
                // Only status "1" with a non-empty data list counts as data. Anything else shows
                // the no-data message and leaves the list and page counters unchanged.
                if (response.getStatus() != null && response.getStatus().equals("1") && response.getData() != null && !response.getData().isEmpty()) {

                    if (response.getTotalPages() != null) {
                        // A missing page count keeps the previous total.
                        totalCount = response.getTotalPages();
                    }
                    if (response.getCurrentPage() != null) {
                        // The server's current page is parsed from a string, and a non-numeric
                        // value throws NumberFormatException.
                        currentPage = Integer.valueOf(response.getCurrentPage());
                    }

                    subscriptionvehiclelist.addAll(response.getData());

                    view.notifyAdapter();
                    // Example: with total 3 and current page 2, a placeholder is appended. With
                    // total 3 and current page 3, none is appended.
                    if (currentPage == totalCount) {
                        isLastPage = true;
                        isLoadingAdded = false;
                    } else {
                        addLoading();
                    }

                } else {
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
                view.hideLoadingIndicator();
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                // Any API error only shows the generic error message.
                view.showError(R.string.some_error);
            }
        });
    }


    //removes loading.
    private void removeLaoding() {
        // Removes the last element only when a placeholder was added, relying on the placeholder
        // always being the final entry.
        if (isLoadingAdded) {
            subscriptionvehiclelist.remove(subscriptionvehiclelist.size() - 1);

        }

        isLoadingAdded = false;
        view.notifyAdapter();
    }
    //add Loading for infinite scroll.
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // The placeholder is an empty entry, so all of its fields are null when it is bound.
        subscriptionvehiclelist.add(new SubscriptionVehicleDateData());

    }
}
