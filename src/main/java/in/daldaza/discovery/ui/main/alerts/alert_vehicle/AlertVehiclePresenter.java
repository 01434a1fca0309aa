/*
 * Keeps the alert vehicle list and its paging state, requests pages of alerts for one type from
 * DataRepository, and fills list rows. alerVehicleApi asks for the first page and loadMore for
 * each later page. Both write into the shared jObj and call callApi, whose callback appends rows,
 * takes the page counts from the response, and then either marks the last page or appends a
 * placeholder loading row. The adapter reads the size and row kinds from here, so the list,
 * isLoadingAdded and the placeholder must change together.
 */
package in.daldaza.discovery.ui.main.alerts.alert_vehicle;

import android.content.Context;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.alertvehicle.AlertVehicleData;
import in.daldaza.discovery.data.model.alertvehicle.AlertVehicleModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertVehiclePresenter implements AlertVehicleContract.Presenter{
    DataRepository dataRepository;
    AlertVehicleContract.View view;
    Context context;

    /**
     * The alert type of the latest request; row clicks pass it on, and do nothing while it is
     * empty.
     */
    String TYPE = "";

    private List<AlertVehicleData> alertvehicle = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * totalCount holds the server's page total and currentPage the last page asked for or
     * reported. Both start at 1, so a loadMore before the first response only sets isLastPage.
     */
    private int totalCount = 1;
    private int LIMIT = 100;
    private int currentPage = 1;
    /**
     * One JSON object is reused for every request; each put replaces the earlier value of the same
     * key.
     */
    private JSONObject jObj = new JSONObject();

    public AlertVehiclePresenter(DataRepository dataRepository, AlertVehicleContract.View view, Context context){
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return alertvehicle.size();
    }

    @Override
    public void onBindViewHolder(AlertVehicleViewHolder holder, int position) {
        AlertVehicleData alertVehicleData = alertvehicle.get(position);

        if (alertVehicleData.getVehicleNo() != null){
            holder.vehiclenumber.setText(alertVehicleData.getVehicleNo());
        }

        if (alertVehicleData.getCount() != null){
            holder.count.setText(alertVehicleData.getCount());
        }

        if (alertVehicleData.getNotifyDate() != null){
            holder.date.setText(alertVehicleData.getNotifyDate());
        }


        // Unread alerts get the grey background and read ones white. Both branches set a color
        // because holders are reused for other rows.
        if (!alertVehicleData.getReadStatus()){
            holder.alertvehiclelayout.setBackgroundColor(context.getResources().getColor(R.color.colorGreyBackground));
        }else {
            holder.alertvehiclelayout.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }

        holder.alertvehiclelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertVehicleData.getId() != null && !TYPE.isEmpty()){
                    view.onAlertVehicleSubscriptionClickListener(TYPE, String.valueOf(alertVehicleData.getId()));
                }

            }
        });





    }

    @Override
    public void loadMore(String type){
        AppLogger.d("running load");

        TYPE = type;

        // Example: after a response reports 3 pages while on page 1, the next call raises
        // currentPage to 2 and requests page "2". Once currentPage reaches 3, calls only set
        // isLastPage.
        if (currentPage < totalCount) {
            isLoading = true;
            currentPage++;
            try {
                jObj.put("userId", dataRepository.getUserId());
                jObj.put("type", type);
                jObj.put("limit", String.valueOf(LIMIT));
                jObj.put("page", String.valueOf(currentPage));
            }catch (JSONException e) {
                e.printStackTrace();
            }
            callApi();

        } else isLastPage = true;

    }

    private void callApi() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.alertvehicle(requestPattern, new ResponseCallback<AlertVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, AlertVehicleModel response) {
                // The placeholder is dropped before new rows are appended, so it never sits
                // between pages.
                removeLaoding();

                if (response.getStatus() != null && response.getStatus().equals("1")) {
                    if (response.getData() != null && !response.getData().isEmpty()){
                        view.dataAvilable();
                        List<AlertVehicleData> alertVehicleModel = response.getData();

                        if (response.getTotalPages() != null){
                            totalCount = response.getTotalPages();
                        }

                        if (response.getCurrentPage() != null){
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        }

                        alertvehicle.addAll(alertVehicleModel);
                        view.notifyAdapter();

                        // For example, with totalPages 3, page 3 marks the last page, while pages
                        // 1 and 2 append a placeholder that the adapter shows as the loading row.
                        if (currentPage == totalCount){
                            isLastPage = true;
                            isLoadingAdded = false;
                        }else {
                            addLoading();
                        }
                    }else {
                        view.nodata();
                        view.showError(R.string.no_data);
                    }
                } else {
                    view.nodata();
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
                view.hideLoadingIndicator();
                removeLaoding();
                if (currentPage > 1) {
                    currentPage--; // the page that failed is asked for again on the next scroll
                }
                isLoading = false;
            }
        });
    }

    @Override
    public int getTotalPageCount() {
        // Reports the page size LIMIT, 100, to the scroll listener.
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

    /** Whether the row at this position is the loading row added while the next page comes. */
    public boolean isLoadingRow(int position) {
        // True only for the last position while a placeholder is appended. With 20 rows plus a
        // placeholder, position 20 is the loading row.
        return isLoadingAdded && position == alertvehicle.size() - 1;
    }

    @Override
    public void alerVehicleApi(String type) {
        TYPE = type;
        isLoading = true;
        view.showLoadingIndicator();

        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("type", type);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();

    }

    @Override
    public void removeAll() {
        // Returns the flags and page to their start values and empties the list, then refreshes
        // the adapter so it sees no rows.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        alertvehicle.clear();
        view.notifyAdapter();


    }

    private void removeLaoding() {
        if (isLoadingAdded){
            // Removes the last entry, which is the placeholder while isLoadingAdded is set.
            alertvehicle.remove(alertvehicle.size()-1);
        }

        isLoadingAdded = false;
        view.notifyAdapter();


    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // The placeholder is a blank AlertVehicleData; getItemCount counts it, and isLoadingRow
        // marks it for the adapter.
        alertvehicle.add(new AlertVehicleData());
    }

    @Override
    public void onDestroy() {

    }
}
