/*
 * Presenter for the over-speed map, reusing RoutePresenter but replacing routeApi. It requests a
 * vehicle's route for a date, and only after a status "1" route has been drawn does it request
 * that day's over-speed locations with the same body, passing them to setOverSpeeddata. A status
 * of "2" shows "no data" and clears the view. Any other outcome shows an error and clears the
 * view, except when the error text begins with "dupl".
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.over_speed_location.OverSpeedLocationModel;
import in.daldaza.discovery.data.model.route.RouteModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.main.route.RoutePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the route of a vehicle for a day and then its over-speed points, which are drawn
 * on top of the route (setRouteData clears the map, so the points must come after it).
 */
public class OverSpeedRoutePresenter extends RoutePresenter implements OverSpeedRouteContract.Presenter {

    /**
     * Kept here as well as passed to super, for this class's own requests and callbacks.
     */
    private final DataRepository dataRepository;
    private final OverSpeedRouteContract.View view;

    public OverSpeedRoutePresenter(DataRepository dataRepository, OverSpeedRouteContract.View view) {
        super(dataRepository, view);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void routeApi(final String vehicleId, final String date) {

        // The indicator is hidden only by the route callbacks; the follow-up over-speed request
        // never touches it.
        view.showLoadingIndicator();

        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(getRequestBody(vehicleId, date))
                .build();

        dataRepository.vehicleRoute(requestPattern, new ResponseCallback<RouteModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, RouteModel response) {
                view.hideLoadingIndicator();
                // A status of "1" with null data draws nothing and never requests over-speed
                // points.
                if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                    if (response.getData() != null) {
                        view.setRouteData(response.getData(), date);
                        // Requested only after the route is drawn, so the points land on the map
                        // that setRouteData just reset.
                        overSpeedLocationApi(vehicleId, date);
                    }
                } else if (response != null && response.getStatus() != null &&
                        response.getStatus().equals("2")) {
                    view.showError(R.string.no_data);
                    view.clearDatas();
                } else {
                    // duplicate-request errors are silently ignored
                    String error = response != null ? response.getError() : null;
                    // The first four characters are compared ignoring case. "Duplicate request" is
                    // ignored, while a null error or "Server error" shows the error and clears the
                    // view.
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

    /**
     * Its failure shows an error but keeps the route already drawn.
     */
    private void overSpeedLocationApi(String vehicleId, String date) {

        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(getRequestBody(vehicleId, date))
                .build();

        dataRepository.getOverSpeedLocations(requestPattern, new ResponseCallback<OverSpeedLocationModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, OverSpeedLocationModel response) {
                // A status other than "1", or missing data, is dropped with no message.
                if (response != null && response.getStatus() != null && response.getStatus().equals("1")
                        && response.getData() != null) {
                    view.setOverSpeeddata(response.getData());
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
            }
        });
    }

    /**
     * Builds the JSON body {"userId", "vehicleId", "date"}, using the user id from the superclass;
     * org.json leaves out a key whose value is null.
     */
    private RequestBody getRequestBody(String vehicleId, String date) {
        JSONObject request = new JSONObject();
        try {
            request.put("userId", getUserId());
            request.put("vehicleId", vehicleId);
            request.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put above failed, the body is still sent with whichever fields were added.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
    }
}
