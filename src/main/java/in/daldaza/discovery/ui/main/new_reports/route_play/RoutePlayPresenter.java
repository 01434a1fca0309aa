package in.daldaza.discovery.ui.main.new_reports.route_play;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.route.RouteModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlayPresenter extends BasePresenterImpl implements RoutePlayContract.Presenter {

    private final DataRepository dataRepository;
    private final RoutePlayContract.View view;

    public RoutePlayPresenter(DataRepository dataRepository, RoutePlayContract.View view) {
        super(dataRepository);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void routeApi(String vehicleId, final String date) {

        view.showLoadingIndicator();

        JSONObject request = new JSONObject();
        try {
            request.put("userId", getUserId());
            request.put("vehicleId", vehicleId);
            request.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();

        dataRepository.vehicleRoute(requestPattern, new ResponseCallback<RouteModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, RouteModel response) {
                view.hideLoadingIndicator();
                if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                    if (response.getData() != null) {
                        view.setRouteData(response.getData(), date);
                    }
                } else if (response != null && response.getStatus() != null &&
                        response.getStatus().equals("2")) {
                    view.showError(R.string.no_data);
                    view.clearDatas();
                } else {
                    // duplicate-request errors are silently ignored
                    String error = response != null ? response.getError() : null;
                    if (error == null || !error.regionMatches(true, 0, "dupl", 0, 4)) {
                        view.showError(R.string.some_error);
                        view.clearDatas();
                    }
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.clearDatas();
                view.showError(R.string.some_error);
            }

        });
    }

    @Override
    public void getvehicle() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setUrl("/proApi/v1/getVehicles/")
                .setRequestBody(requestBody)
                .build();

        dataRepository.getvehicle(requestPattern, new ResponseCallback<GetVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, GetVehicleModel response) {
                if (response != null && "1".equals(response.getStatus())) {
                    view.setSpinnerdata(response);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
            }
        });
    }

    /**
     * Reads the vehicle's icon type ("1".."5") through the edit-vehicle call, sent without
     * a new name or picture, and keeps it in the preferences for {@link #getIcon()}.
     */
    @Override
    public void getVehicleIcon(String vehicleId) {

        dataRepository.setVehicleIcon("0");
        view.showLoadingIndicator();
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        map.put("vehicleId", RequestBody.create(MediaType.parse("text/plain"), vehicleId));
        map.put("userId", RequestBody.create(MediaType.parse("text/plain"), dataRepository.getUserId()));
        RequestPattern pattern = new RequestPattern.RequestBuilder()
                .setRequestBodyMap(map)
                .setPart(null)
                .build();

        dataRepository.editProfile(pattern, new ResponseCallback<EditVehicle>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, EditVehicle profile) {
                view.hideLoadingIndicator();
                if (profile != null && "1".equals(profile.getStatus())) {
                    dataRepository.setVehicleIcon(profile.getIcon());
                } else {
                    view.showError(R.string.some_error);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public String getIcon() {
        String icon = dataRepository.getVehicleIcon();
        return icon == null ? "" : icon;
    }
}
