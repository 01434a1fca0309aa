/*
 * Turns the history screen's requests into network calls through DataRepository and reports each
 * result back to the view. Each method builds a RequestPattern (a JSON body, or text parts for the
 * icon) and passes a ResponseCallback bound to the view. Success and failure are handled inside
 * that callback and nothing is returned. historyApi and getVehicleIcon show the loading indicator
 * at the start and hide it in their callbacks, while getvehicle does neither.
 */
package in.daldaza.discovery.ui.main.history;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.history.HistoryModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;

import java.io.File;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryPresenter extends BasePresenterImpl implements HistoryContract.Presenter {

    private final DataRepository dataRepository;
    private final HistoryContract.View view;

    /**
     * The view is held for the presenter's whole lifetime and is called from every callback.
     */
    public HistoryPresenter(DataRepository dataRepository, HistoryContract.View view) {
        super(dataRepository);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    /**
     * Posts userId, vehicleId and date as JSON. A JSONException while filling the object is only
     * printed, and the body then holds whatever keys were added. Unlike getvehicle, this request
     * pattern sets no URL.
     */
    @Override
    public void historyApi(String vehileId, String date) {
        view.showLoadingIndicator();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", getUserId());
            jsonObject.put("vehicleId", vehileId);
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        // Status "1" passes the record to the view, showing nothing when it carries no data.
        // Status "2" means no data and clears the screen. Any other outcome, including a null
        // model or null status, clears the screen and shows a general error. The indicator is
        // hidden on every success path.
        dataRepository.vehicleHistory(requestPattern, new ResponseCallback<HistoryModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, HistoryModel model) {
                if (model != null && model.getStatus() != null && model.getStatus().equals("1")) {



                    if (model.getData() != null) {
                        view.setHistoryData(model.getData());
                    }

                } else if (model != null && model.getStatus() != null && model.getStatus().equals("2")) {
                    view.showError(R.string.no_data);
                    view.clearDatas();
                } else {
                    view.clearDatas();
                    view.showError(R.string.some_error);

                }
                view.hideLoadingIndicator();
            }

            // A transport or server error also clears the screen, so an older marker and details
            // are not left showing after a failed request.
            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {
                view.clearDatas();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });

    }

    /**
     * Fetches the user's vehicle list from the getVehicles path and hands it to the spinner only
     * when the status is "1".
     */
    @Override
    public void getvehicle() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", dataRepository.getUserId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setUrl("/proApi/v1/getVehicles/")
                .setRequestBody(body)
                .build();

        dataRepository.getvehicle(requestPattern, new ResponseCallback<GetVehicleModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, GetVehicleModel model) {
                if (model.getStatus().equals("1")) {
                    view.setSpinnerdata(model);
                }
            }

            // Errors are ignored here; the spinner keeps whatever it showed before, which is empty
            // on the first load.
            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {

            }
        });
    }

    /**
     * Sends vehicleId and userId as plain-text parts of a multipart request through editProfile,
     * with no file part. Status "1" stores the returned icon in the repository; any other status
     * shows a general error.
     */
    @Override
    public void getVehicleIcon(String vehicleId, String fPath, File photo) {
        view.showLoadingIndicator();
        LinkedHashMap<String, RequestBody> requestBodyMap = new LinkedHashMap<>();
        requestBodyMap.put("vehicleId", RequestBody.create(MediaType.parse("text/plain"), vehicleId));
        requestBodyMap.put("userId", RequestBody.create(MediaType.parse("text/plain"), dataRepository.getUserId()));
        // no image part is sent
        MultipartBody.Part body = null;
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBodyMap(requestBodyMap)
                .setPart(body)
                .build();

        dataRepository.editProfile(requestPattern, new ResponseCallback<EditVehicle>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, EditVehicle model) {
                view.hideLoadingIndicator();
                if (model.getStatus().equals("1")) {
                    dataRepository.setVehicleIcon(model.getIcon());
                } else {
                    view.showError(R.string.some_error);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {
                view.hideLoadingIndicator();
            }
        });
    }

}
