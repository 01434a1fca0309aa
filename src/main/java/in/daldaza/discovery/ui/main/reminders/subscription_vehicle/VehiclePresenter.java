/*
 * Owns the paged list of subscription vehicles and the paging state behind the vehicle screen.
 * vehicleLIstApi fetches the current page and loadMore advances one page, both writing userId,
 * type, limit and page into one shared JSON body that callApi posts through the repository. Each
 * response appends rows, updates the page counters and adds or drops a trailing placeholder row
 * before notifying the view, while the adapter and scroll listener read the list and flags.
 */
package in.daldaza.discovery.ui.main.reminders.subscription_vehicle;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.subscriptionvehicles.SubscriptionVehicleData;
import in.daldaza.discovery.data.model.subscriptionvehicles.SuscriptionVehicleModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiclePresenter implements VehicleContract.Presenter{
    private DataRepository dataRepository;
    private VehicleContract.View view;

    /**
     * Holds loaded rows plus, while more pages remain, one trailing placeholder entry; the adapter
     * counts and binds straight from it.
     */
    private List<SubscriptionVehicleData> subscriptionvehiclelist =new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * True only while the last list element is the placeholder, so removeLaoding knows whether to
     * drop it.
     */
    private boolean isLoadingAdded = false;
    /**
     * Total page count from the server; starting at 1 means loadMore does nothing but mark the
     * last page until a response reports more pages.
     */
    private int totalCount = 1;
    private int LIMIT = 6;
    private int currentPage = 1;
    /**
     * Reused for every request; each put overwrites its key, so the body carries the latest four
     * values.
     */
    private JSONObject jObj=new JSONObject();

    public VehiclePresenter(DataRepository dataRepository, VehicleContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onBindViewHolder(VehicleViewHolder holder,final int position) {
        if(subscriptionvehiclelist.get(position).getVehicleNumber() != null) {
            holder.vehiclenumber.setText(subscriptionvehiclelist.get(position).getVehicleNumber());
        }
        if(subscriptionvehiclelist.get(position).getNotifyDate() != null && !(subscriptionvehiclelist.get(position).getNotifyDate().isEmpty())) {
            holder.date.setText(subscriptionvehiclelist.get(position).getNotifyDate());
        }
        else {

            holder.date.setText("No data");

        }
        if(subscriptionvehiclelist.get(position).getNotificationCount() != null) {
            holder.count.setText(String.valueOf((subscriptionvehiclelist.get(position).getNotificationCount())));
        }

        holder.alertvehiclelayout.setOnClickListener(view -> {
            // Only rows with a notify date open the vehicle; the id is sent as a string together
            // with the vehicle number.
            if(subscriptionvehiclelist.get(position).getNotifyDate() != null && !(subscriptionvehiclelist.get(position).getNotifyDate().isEmpty())) {
            this.view.onSubscriptionVehicleClickListener(String.valueOf((subscriptionvehiclelist.get(position).getId())),subscriptionvehiclelist.get(position).getVehicleNumber());
            }
            else{
                this.view.showMessage("No data");
            }
        });
    }

    @Override
    public int getItemCount() {
        return subscriptionvehiclelist.size();
    }
    @Override
    public void loadMore(String type) {
        AppLogger.d("running load");

        // Example: after a response reporting totalPages 3 and currentPage 1, this call moves to
        // page 2; once currentPage reaches 3, it only marks the last page.
        if (currentPage < totalCount) {
            isLoading = true;
            currentPage += 1;
            try {
                jObj.put("userId",dataRepository.getUserId());
                jObj.put("type", type);
                jObj.put("limit", String.valueOf(LIMIT));
                jObj.put("page", String.valueOf(currentPage));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callApi();
        }
        else {
            isLastPage = true;
        }
    }
    private void callApi()
    {
        // The body is serialized now, so later edits to jObj do not change this request.
        RequestBody bodyRequest = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(bodyRequest).build();
        dataRepository.subscriptionVehicle(requestPattern, new ResponseCallback<SuscriptionVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, SuscriptionVehicleModel responseModel) {
                // The placeholder is dropped before new rows are appended, so it never ends up
                // between pages.
                removeLaoding();
                // A page counts only with status "1" and a non-empty data list; anything else
                // shows the no-data error and leaves the rows and counters unchanged.
                if (responseModel.getStatus() != null && responseModel.getStatus().equals("1")&& responseModel.getData()!=null && !responseModel.getData().isEmpty()) {
                    if (responseModel.getTotalPages() != null) {
                        totalCount = responseModel.getTotalPages();
                    }
                    if (responseModel.getCurrentPage() != null) {
                        // The server's page number replaces the local one, which loadMore had
                        // already advanced.
                        currentPage = Integer.valueOf(responseModel.getCurrentPage());
                    }
                    subscriptionvehiclelist.addAll(responseModel.getData());
                    view.notifyAdapter();
                    // Equal counters mark the end; otherwise a placeholder row is appended for the
                    // next page.
                    if (currentPage == totalCount) {
                        isLastPage = true;
                        isLoadingAdded = false;
                    } else {

                        addLoading();
                    }
                } else {
                    view.showError(R.string.no_data);
                }

                // Both outcomes end by hiding the indicator and clearing isLoading, so another
                // page can be requested.
                view.hideLoadingIndicator();
                isLoading=false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                removeLaoding();
                view.showError(R.string.some_error);
                // On page 1 nothing is rolled back, so a failed first load keeps currentPage at 1.
                if (currentPage > 1) {
                    currentPage -= 1; // the page that failed is asked for again on the next scroll
                }
                view.hideLoadingIndicator();
                isLoading=false;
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
    public void vehicleLIstApi(String type) {
        // Requests currentPage as it stands, which is 1 on a fresh presenter or after removeAll.
        isLoading=true;
        view.showLoadingIndicator();
        try {
            jObj.put("userId",dataRepository.getUserId());
            jObj.put("type", type);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void removeAll() {
        // Resets paging to the first page and empties the list, placeholder included; totalCount
        // keeps its last value.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        subscriptionvehiclelist.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {
        if (isLoadingAdded) {
            subscriptionvehiclelist.remove(subscriptionvehiclelist.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }
    // Appends an empty placeholder row shown while the next page loads
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        subscriptionvehiclelist.add(new SubscriptionVehicleData());

    }

    @Override
    public void onDestroy() {
    }
}
