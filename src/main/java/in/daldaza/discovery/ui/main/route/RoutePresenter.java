/*
 * Builds JSON requests for a vehicle's route on a date and for the user's vehicle list, sends them
 * through DataRepository, and turns the callbacks into view calls. routeApi shows a loading
 * indicator and hides it on every outcome. It then either delivers the route data, reports no
 * data, or reports a general error and clears the view. getvehicle fills the spinner only on
 * status "1".
 */
package in.daldaza.discovery.ui.main.route;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.route.RouteModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutePresenter extends BasePresenterImpl implements RouteContract.Presenter {

  private final DataRepository dataRepository;
  private final RouteContract.View view;

  public RoutePresenter(DataRepository dataRepository, RouteContract.View view) {
    super(dataRepository);
    this.dataRepository = dataRepository;
    this.view = view;
  }

  @Override
  public void routeApi(String vehicleID, final String date) {

    view.showLoadingIndicator();

    JSONObject request = new JSONObject();

    // A JSONException is only printed, so the request still goes out with whatever keys were put
    // before it.
    try {
      request.put("userId", getUserId());
      request.put("vehicleId", vehicleID);
      request.put("date", date);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
    // Unlike in getvehicle, no URL is set on this builder.
    RequestPattern requestPattern = new RequestPattern.RequestBuilder()
        .setRequestBody(requestBody)
        .build();

    dataRepository.vehicleRoute(requestPattern, new ResponseCallback<RouteModel>(view) {

      @Override
      public void onSuccess(RequestInfo requestInfo, RouteModel response) {
        view.hideLoadingIndicator();
        // Status "1" with null data leaves the screen unchanged apart from hiding the indicator.
        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
          if (response.getData() != null) {
            view.setRouteData(response.getData(), date);
          }
        } else if(response != null && response.getStatus() != null &&
                response.getStatus().equals("2")) {
          view.showError(R.string.no_data);
          view.clearDatas();
        } else {
          // duplicate-request errors are silently ignored
          String error = response != null ? response.getError() : null;
          // The match is case-insensitive on the first four characters. An error of "Duplicate
          // request" or "DUPL" shows nothing and keeps the old data. A null error, a null response
          // or "Timeout" shows the general error.
          if (error == null || !error.regionMatches(true, 0, "dupl", 0, 4)) {
            view.showError(R.string.some_error);
            view.clearDatas();
          }
        }
      }

      // Failures here clear the data before showing the message, the reverse of the order used in
      // the status branches.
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
      // Reads the user id from the repository directly, whereas routeApi uses the inherited
      // getUserId.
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
        // No loading indicator is shown for this request, and any status other than "1" leaves the
        // spinner as it was.
        if (response.getStatus().equals("1")) {
          view.setSpinnerdata(response);
        }

      }

      @Override
      public void onError(RequestInfo requestInfo, APIError error) {

      }
    });
  }
}
