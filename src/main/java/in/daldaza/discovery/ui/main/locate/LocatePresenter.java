/*
 * Drives the locate screen: it polls the location service for one chosen vehicle, loads the user's
 * vehicle list for the spinner, and requests and caches a vehicle icon. spotVehicle starts a timer
 * whose ticks call refreshVehicle, which posts the user and vehicle ids and passes successful
 * results to the view on the main thread. The timer and the in-flight location request are the two
 * disposables that disposeRefresh and onDestroy cancel. The vehicle list and icon calls go through
 * DataRepository callbacks, and the icon value lives in the repository, where getIcon reads it.
 */
package in.daldaza.discovery.ui.main.locate;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.locate.LocateModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.data.remote.ApiService;
import in.daldaza.discovery.data.remote.ServiceGenerator;
import in.daldaza.discovery.ui.base.BasePresenterImpl;
import in.daldaza.discovery.utils.AppLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LocatePresenter extends BasePresenterImpl implements LocateContract.Presenter {

  private final LocateContract.View view;
  private Disposable disposable;
  /**
   * Holds the subscription of the most recent location call; refreshVehicle checks it so that
   * ticks do not stack calls on top of an unfinished one.
   */
  private Disposable request;
  private final DataRepository dataRepository;
  /**
   * Read on every tick, so changing it through spotVehicle redirects the polls that follow.
   */
  private String vehicleNoRefresh = "";

  public LocatePresenter(DataRepository dataRepository, LocateContract.View view) {
    super(dataRepository);
    this.dataRepository = dataRepository;
    this.view = view;
  }

  // Polls the vehicle location every second after a short initial delay
  @Override
  public void spotVehicle(String vehicleNoRefresh) {
    AppLogger.d("spot " + vehicleNoRefresh);
    this.vehicleNoRefresh = vehicleNoRefresh;
    view.showLoadingIndicator();
    // Cancels any earlier timer and pending call, so only one vehicle is ever polled. Disposing
    // the old request also clears the in-flight guard, so the first new tick always sends.
    disposeRefresh();
    // The ticks come at 0.5 s, 1.5 s, 2.5 s and so on, and are handled on the main thread.
    disposable = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::refreshVehicle, this::onError);
    AppLogger.d("after " + vehicleNoRefresh);
  }

  @Override
  public void disposeRefresh() {
    if (disposable != null) disposable.dispose();
    if (request != null) request.dispose();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposeRefresh();
  }

  /**
   * The tick value is not used; each call builds a body like {"userId":…, "vehicleId":…} from the
   * current user and vehicleNoRefresh.
   */
  private void refreshVehicle(Long tick) {
    if (request != null && !request.isDisposed()) return; // the last poll is still on its way
    AppLogger.d("getUserId","aaaa " + getUserId());
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userId", getUserId());
      jsonObject.put("vehicleId", vehicleNoRefresh);
    } catch (JSONException e) {
      e.printStackTrace();
    }

    AppLogger.d(jsonObject.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    // The network call runs on a fresh thread, and its result or error comes back on the main
    // thread.
    request = ServiceGenerator.createService(ApiService.class).locateVehicle(body)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::handleResults, this::onError);
  }

  private void onError(Throwable throwable) {
  }

  private void handleResults(LocateModel locateModel) {
    AppLogger.d(locateModel.getStatus());
    // Data reaches the view only for status "1" with a non-null payload. The loading indicator
    // below is hidden in every case where a result arrives.
    if (locateModel.getStatus() != null && locateModel.getStatus().equals("1")) {
      if (locateModel.getData() != null)
        view.setLocateDatas(locateModel.getData());
    }
    view.hideLoadingIndicator();
  }

  /**
   * Truncates a numeric string toward zero, for example "12.7" becomes 12 and "-3.9" becomes -3. A
   * non-numeric string throws NumberFormatException.
   */
  private String getIntegerString(String str) {
    return String.valueOf((Double.valueOf(str)).intValue());
  }

  @Override
  public void getvehicle() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("userId", dataRepository.getUserId());
    } catch (JSONException e) {
      e.printStackTrace();
    }

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    RequestPattern pattern = new RequestPattern.RequestBuilder()
        .setUrl("/proApi/v1/getVehicles/")
        .setRequestBody(body)
        .build();
    // The callback is built with the view, and the spinner is filled only when the response status
    // is "1".
    dataRepository.getvehicle(pattern, new ResponseCallback<GetVehicleModel>(view) {
      @Override
      public void onSuccess(RequestInfo requestInfo, GetVehicleModel responseModel) {

        if (responseModel.getStatus().equals("1")) {
          view.setSpinnerdata(responseModel);
        }

      }

      @Override
      public void onError(RequestInfo requestInfo, APIError error) {

      }
    });
  }

  @Override
  public void getVehicleIcon(String vehicleId, String vehicleNo, File files) {

    // Resets the stored icon to "0" before the call, so getIcon reports "0" until a successful
    // response stores the real icon, and keeps "0" if the call fails.
    dataRepository.setVehicleIcon("0");
    view.showLoadingIndicator();
    // A LinkedHashMap keeps the parts in insertion order, with vehicleId sent before userId as
    // text/plain fields.
    LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
    RequestBody vehicleIdBody = RequestBody.create(MediaType.parse("text/plain"), vehicleId);
    RequestBody userIdBody = RequestBody.create(MediaType.parse("text/plain"), dataRepository.getUserId());
    map.put("vehicleId", vehicleIdBody);
    map.put("userId", userIdBody);
    RequestPattern pattern = new RequestPattern.RequestBuilder()
            .setRequestBodyMap(map)
            .setPart(null)
            .build();
    dataRepository.editProfile(pattern, new ResponseCallback<EditVehicle>(view) {
      @Override
      public void onSuccess(RequestInfo requestInfo, EditVehicle profile) {
        view.hideLoadingIndicator();
        // On success the returned icon replaces the "0" stored above. Any other status leaves the
        // "0" in place and shows a generic error.
        if (profile.getStatus().equals("1")) {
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
    // Returns whatever the repository currently holds, which may be the "0" placeholder set by
    // getVehicleIcon.
    return dataRepository.getVehicleIcon();
  }



}
