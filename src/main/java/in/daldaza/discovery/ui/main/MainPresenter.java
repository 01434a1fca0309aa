/*
 * Drives the main screen's network work. Each public action builds a JSON body, wraps it in a
 * RequestPattern, calls a DataRepository method and handles the result in a ResponseCallback built
 * with the view. Status "1" means success everywhere except the token call, which expects "OK".
 * Payment is a chain: a successful genarateOrderId calls genarateToken, and its success hands a
 * token and parameter map to the view's doPayment. paymentSuccessApi then posts the order and
 * reference ids and shows the success page when the server confirms. isUserLimitExceedApi can
 * chain into logout, which clears stored preferences after starting the login screen.
 */
package in.daldaza.discovery.ui.main;

import android.util.Log;

import com.gocashfree.cashfreesdk.CFPaymentService;
import com.onesignal.OneSignal;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.cftoken.CfTokenModel;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.orderid.OrderIdModel;
import in.daldaza.discovery.data.model.version.VersionModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;
import in.daldaza.discovery.ui.main.payment_success.SuccessPageFragment;
import in.daldaza.discovery.utils.AppLogger;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenterImpl implements MainContract.Presenter {

    /**
     * Sent as the x-client-id value when requesting a payment token, and as the app id in the
     * payment parameters.
     */
    private final static String CASHFREE_APP_ID = "YOUR_CASHFREE_APP_ID";
    /**
     * Sent as the x-client-secret value in the token request's map.
     */
    private final static String CASHFREE_SECRET_KEY = "YOUR_CASHFREE_SECRET_KEY";

    private DataRepository dataRepository;
    private Disposable disposable;
    private MainContract.View view;
    private String vehicleNoRefresh = "";

    public MainPresenter(DataRepository dataRepository, MainContract.View view) {
        super(dataRepository);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void getVersionApi() {
        // put with non-null names and string values does not throw, so the catch blocks in this
        // class only log.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("device_type", "a");
            jsonObject.put("app_type", "normal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text becomes the request body, labelled as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.getVersion(requestPattern, new ResponseCallback<VersionModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, VersionModel responseBody) {
                // Only status "1" leads to the version check. Other statuses and errors are
                // ignored, so the screen shows nothing when the check fails.
                if (responseBody.getStatus() != null && responseBody.getStatus().equals("1")) {
                    checkIfHigherVersion(responseBody);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {

            }
        });

    }

    private void checkIfHigherVersion(VersionModel versionModel) {
        if (versionModel.getStatus() != null && versionModel.getStatus().equals("1")) {
            AppLogger.d("server:" + versionModel.getData().getVersion() + "  app:" + view.getVersion());
            // Versions are compared as floats. For example, server "2.1" against app "2.0" gives
            // 2.1 > 2.0 and shows the alert, while equal values do not. A version that is not a
            // number makes parseFloat throw NumberFormatException.
            if (Float.parseFloat(versionModel.getData().getVersion()) > Float.parseFloat(view.getVersion())) {
                AppLogger.d("server higher");
                view.showVersionAlert();
            } else {
                AppLogger.d("server lower");
            }
        }
    }

    @Override
    public void logout() {
        // Both callbacks hide the indicator, including when the status is not "1".
        view.showLoadingIndicator();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appType", "normal");
            // If the stored uuid is null, JSONObject.put removes the key, so the body is sent
            // without uuid.
            jsonObject.put("uuid", dataRepository.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.logout(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel responseBody) {
                view.hideLoadingIndicator();
                // Logout takes effect locally only on status "1". The OneSignal external user id
                // is removed, the login screen is started, and then stored preferences are
                // cleared. Any other status keeps the session.
                if (responseBody.getStatus() != null && responseBody.getStatus().equals("1")) {
                    view.showMessage(R.string.logout_successful);
                    OneSignal.removeExternalUserId();
                    view.startLoginActivity();

                    dataRepository.clearPref();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void isUserLimitExceedApi() {
        JSONObject jsonObject = new JSONObject();

        try {
            // Unlike logout, this reads the uuid from the view rather than the repository.
            jsonObject.put("uuid", view.getUuid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.forceLogout(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel responseBody) {
                // Status "1" from this check runs the full logout flow, including its loading
                // indicator. Errors are ignored.
                if (responseBody.getStatus() != null && responseBody.getStatus().equals("1")) {
                    logout();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
            }
        });
    }

    @Override
    public void clearPref() {
        dataRepository.clearPref();
    }

    @Override
    public void genarateOrderId() {
        // On success the indicator shown here stays up through genarateToken, whose callbacks hide
        // it. This method hides it only on failure.
        view.showLoadingIndicator();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.genarateOrderId(requestPattern, new ResponseCallback<OrderIdModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, OrderIdModel responseBody) {
                if (responseBody.getStatus() != null && responseBody.getStatus().equals("1")) {
                    genarateToken(responseBody.getOrderId(), responseBody.getOrderAmount(), responseBody.getOrderCurrency());
                } else {
                    view.hideLoadingIndicator();
                    // Passes the error object's toString text, or null when the response has none.
                    view.showError(responseBody.getError() != null ? responseBody.getError().toString() : null);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public void genarateToken(String orderId, String orderAmount, String orderCurrency) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("orderAmount", orderAmount);
            jsonObject.put("orderCurrency", orderCurrency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The client id and secret go into a map given to setParamsMap, alongside the JSON body.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("x-client-id", CASHFREE_APP_ID);
        headerMap.put("x-client-secret", CASHFREE_SECRET_KEY);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setParamsMap(headerMap)
                .setRequestBody(body)
                .build();

        dataRepository.genarateToken(requestPattern, new ResponseCallback<CfTokenModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, CfTokenModel responseBody) {
                view.hideLoadingIndicator();
                // This endpoint reports success with "OK" rather than "1". The callback reads
                // orderId, orderAmount and orderCurrency from the method's parameters, so the
                // payment uses the same values that were sent for the token.
                if (responseBody.getStatus() != null && responseBody.getStatus().equals("OK")) {
                    Map<String, String> params = new HashMap<>();
                    params.put(CFPaymentService.PARAM_APP_ID, CASHFREE_APP_ID);
                    params.put(CFPaymentService.PARAM_ORDER_ID, orderId);
                    params.put(CFPaymentService.PARAM_ORDER_AMOUNT, orderAmount);
                    params.put(CFPaymentService.PARAM_ORDER_CURRENCY, orderCurrency);
                    // Customer phone and email come from the values stored in the repository.
                    params.put(CFPaymentService.PARAM_CUSTOMER_PHONE, dataRepository.getPhone());
                    params.put(CFPaymentService.PARAM_CUSTOMER_EMAIL, dataRepository.getEmail());
                    view.doPayment(responseBody.getCftoken(), params);
                } else {
                    // The indicator was already hidden above, so a status other than "OK" only
                    // shows the server's message.
                    view.showError(responseBody.getMessage());
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public void paymentSuccessApi(String orderId, String refId){
        Log.e("cash-free-success",orderId+" : ");
        Log.e("cash-free-success",refId+" : ");

        // Uses the payment dialog rather than the loading indicator. Both callbacks dismiss it.
        view.paymentProgressDialog();

        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("reference_id", refId);
            jsonObject.put("order_id", orderId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.paymentSuccess(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel responseBody) {
                view.dismissPaymentProgressDialog();
                if(responseBody.getStatus().equals("1")){
                    // On status "1" the screen switches to a SuccessPageFragment created with two
                    // empty strings. Any other status only closes the dialog.
                    view.changeFragment(SuccessPageFragment.newInstance("",""));
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.dismissPaymentProgressDialog();
                // Any error sends the same request again at once, which shows the dialog again. No
                // retry count or delay is kept, so this repeats until a success callback arrives.
                paymentSuccessApi(orderId, refId);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void reportGenaarationApi(String startDate, String endDate) {

    }
}
