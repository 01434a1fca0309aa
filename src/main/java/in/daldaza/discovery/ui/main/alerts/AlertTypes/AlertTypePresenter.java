/*
 * Loads the alert types for the signed-in user and feeds them to the alert-type RecyclerView.
 * alertTypeApi puts the user id from DataRepository into a shared JSON body and posts it. The
 * callback appends the returned rows to alerttypelist and asks the view to redraw, while the
 * adapter reads size and rows straight from that list. A refresh needs removeAll first, because a
 * successful load only appends.
 */
package in.daldaza.discovery.ui.main.alerts.AlertTypes;

import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.alerttype.AlertTypeData;
import in.daldaza.discovery.data.model.alerttype.AlertTypeModel;
import in.daldaza.discovery.data.remote.APIError;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertTypePresenter implements AlertTypeContract.Presenter {

    DataRepository dataRepository;
    AlertTypeContract.View view;
    /**
     * Backing list for the adapter; onBindViewHolder indexes it by position, so each change here
     * is followed by notifyAdapter.
     */
    private List<AlertTypeData> alerttypelist = new ArrayList<>();
    /**
     * Request body reused across calls; put replaces the userId value instead of adding a second
     * key.
     */
    private JSONObject jObj = new JSONObject();


    public AlertTypePresenter(DataRepository dataRepository, AlertTypeContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBindViewHolder(AlertTypeViewHolder holder, int position) {
        final AlertTypeData alertTypeData = alerttypelist.get(position);
        // A null type or count skips setText, so a recycled row keeps the text it showed before.
        if (alertTypeData.getType() != null) {
            holder.emergencyalert.setText(alertTypeData.getType());
        }
        if (alertTypeData.getCount() != null) {
            holder.emergencycount.setText(alertTypeData.getCount());
        }
        // The listener captures this row's data, so a tap reports the type the row was bound with.
        holder.alertvehiclelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onTypeClickListener(alertTypeData.getType());
            }
        });

    }

    @Override
    public int getItemCount() {
        return alerttypelist.size();
    }

    @Override
    public void alertTypeApi() {
        view.showLoadingIndicator();
        try {
            // If put fails, the exception is only printed and the request still goes out with the
            // body as it stands.
            jObj.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    private void callApi() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.alertType(requestPattern, new ResponseCallback<AlertTypeModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, AlertTypeModel response) {
                // Both success and error stop the pull-to-refresh spinner and hide the loader.
                view.removeswipeRefreshLoader();
                // Rows are added only when status is the string "1" and data is non-empty. For
                // example, status "0" or an empty list shows the no-data message and leaves the
                // list unchanged.
                if (response.getStatus() != null && response.getStatus().equals("1") && response.getData() != null && !response.getData().isEmpty()) {
                    alerttypelist.addAll(response.getData());
                    view.notifyAdapter();
                } else {
                    view.showError(R.string.no_data);
                }
                view.hideLoadingIndicator();
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.removeswipeRefreshLoader();
                view.showError(R.string.some_error);
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void removeAll() {
        // Clears the rows and redraws at once, so the adapter does not bind a position past the
        // new size.
        alerttypelist.clear();
        view.notifyAdapter();
    }

}
