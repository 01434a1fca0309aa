/*
 * Fetches the user's vehicles for the map screen. It posts a JSON body with the user id through
 * DataRepository.viewAll and passes the data to the view only when the status is "1" and data is
 * present.
 */
package in.daldaza.discovery.ui.main.viewall;

import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.viewall.ViewAllModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewAllPresenter extends BasePresenterImpl implements ViewAllContract.Presenter {

  private final DataRepository dataRepository;
  private final ViewAllContract.View view;

  public ViewAllPresenter(DataRepository dataRepository, ViewAllContract.View view) {
    super(dataRepository);
    this.dataRepository = dataRepository;
    this.view = view;
  }

  @Override
  public void viewAllApi() {

    JSONObject request = new JSONObject();

    // A JSONException is only printed, and the request is still sent, then without a userId.
    try {
      request.put("userId", getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());

    // As in routeApi, no URL is set on the builder.
    RequestPattern requestPattern = new RequestPattern.RequestBuilder()
        .setRequestBody(requestBody)
        .build();

    dataRepository.viewAll(requestPattern, new ResponseCallback<ViewAllModel>(view) {
      @Override
      public void onSuccess(RequestInfo requestInfo, ViewAllModel response) {

        // Any other status, a null response or null data sends nothing to the view, which keeps
        // whatever it had. No loading indicator is used for this request.
        if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
          if (response.getData() != null) {
            view.setViewAllData(response.getData());
          }
        }

      }

      @Override
      public void onError(RequestInfo requestInfo, APIError error) {

      }
    });

  }

}
