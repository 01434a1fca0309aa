/*
 * Presenter for route playback that adds an icon lookup to RoutePresenter. getVehicleIcon resets
 * the stored icon to "0", then sends the edit-vehicle multipart request carrying only the vehicle
 * and user ids, and stores the returned icon when the status is "1". getIcon reads the stored
 * value, so until the response arrives, or if it fails, it returns "0".
 */
package in.daldaza.discovery.ui.main.new_reports.route_play;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.main.route.RoutePresenter;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** The route screen's presenter, plus the vehicle icon the playback marker uses. */
public class RoutePlayPresenter extends RoutePresenter implements RoutePlayContract.Presenter {

    /**
     * Held here as well as passed to super, for the icon calls.
     */
    private final DataRepository dataRepository;
    private final RoutePlayContract.View view;

    public RoutePlayPresenter(DataRepository dataRepository, RoutePlayContract.View view) {
        super(dataRepository, view);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    /**
     * Reads the vehicle's icon type ("1".."5") through the edit-vehicle call, sent without
     * a new name or picture, and keeps it in the preferences for {@link #getIcon()}.
     */
    @Override
    public void getVehicleIcon(String vehicleId) {

        // Reset first, so a previous vehicle's icon is not used while the request runs; it stays
        // "0" if the request fails.
        dataRepository.setVehicleIcon("0");
        view.showLoadingIndicator();
        // LinkedHashMap keeps the parts in insertion order: vehicleId, then userId.
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        map.put("vehicleId", RequestBody.create(MediaType.parse("text/plain"), vehicleId));
        map.put("userId", RequestBody.create(MediaType.parse("text/plain"), dataRepository.getUserId()));
        // No file part is sent, so the request carries no new picture.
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
                    // On a status other than "1" an error is shown, and the icon keeps the "0" set
                    // above.
                    view.showError(R.string.some_error);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                // A transport failure only hides the indicator; no message is shown.
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public String getIcon() {
        String icon = dataRepository.getVehicleIcon();
        // Never returns null: a missing icon becomes "".
        return icon == null ? "" : icon;
    }
}
