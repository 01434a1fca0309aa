/*
 * Validates login input, sends the login and forgot-password requests through DataRepository, and
 * turns the replies into view calls. Each request is a JSON body wrapped in a RequestPattern. The
 * view's loading indicator is shown before sending and hidden first in both the success and error
 * callbacks. A login reply goes to setDatas, which stores the returned account details, registers
 * the user id with the push SDK and opens the main screen, or maps other status codes to specific
 * error messages. Remember-me and logged-in state are passed straight to the repository.
 */
package in.daldaza.discovery.ui.login;

import com.onesignal.OneSignal;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.login.LoginData;
import in.daldaza.discovery.data.model.login.LoginModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;
import in.daldaza.discovery.utils.AppLogger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

class LoginPresenter extends BasePresenterImpl implements LoginContract.Presenter {

    private LoginContract.View view;
    private DataRepository dataRepository;

    public LoginPresenter(DataRepository dataRepository, LoginContract.View view) {
        super(dataRepository);
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onDestroy() {


    }




    @Override
    public void validateCredentials( String userName, String PassWord) {

        // The username is checked first, so when both fields are empty only the username error
        // appears. The request starts only when both fields are non-empty.
        if (userName.isEmpty())
            view.showError(R.string.enter_username);
        else if (PassWord.isEmpty())
            view.showError(R.string.enter_password);
        else
            loginApi(userName, PassWord);

    }

    @Override
    public void forgotPassword(String userName) {
        // Shown before the request, and hidden again by both callbacks below.
        view.showLoadingIndicator();
        JSONObject jsonObject = new JSONObject();

        // A JSONException is only printed, so the request is still sent with whatever was put
        // before the failure.
        try {
            jsonObject.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.forgot(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel response) {
                view.hideLoadingIndicator();
                // Status "1" opens the confirmation dialog. Any other status in a non-null reply
                // shows the server's error text.
                if (response != null && response.getStatus().equals("1")) {
                    view.showForgotDialog();
                } else if (response != null) {
                    view.showError(response.getError().toString());
                } else {
                    view.showError(R.string.some_error);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);

            }
        });

    }

    private void loginApi(String username, String password) {

        view.showLoadingIndicator();
        JSONObject jsonObject = new JSONObject();

        try {
            // The body carries the device id from the view, the two credentials, and the fixed
            // device and app type values "a" and "normal".
            jsonObject.put("uuid", view.getUuid());
            jsonObject.put("username", username);
            jsonObject.put("password", password);
            jsonObject.put("deviceType", "a");
            jsonObject.put("appType", "normal");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.login(requestPattern, new ResponseCallback<LoginModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, LoginModel response) {
                view.hideLoadingIndicator();
                // A null body shows the generic error; otherwise the status inside the reply
                // decides the outcome.
                if (response != null) {
                    setDatas(response);
                } else {
                    view.showError(R.string.some_error);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                // Every failed call shows the same generic message, and the error details are not
                // passed to the view.
                view.showError(R.string.some_error);
            }
        });
    }


    @Override
    public boolean isLoggedIn() {
        return dataRepository.isLoggedIn();
    }

    @Override
    public void isRememberUser(boolean checked) {
        dataRepository.isRememberUser(checked);

    }

    /**
     * Status "1" stores the session and moves on, "2" to "4" each show their own message, and any
     * other value shows the generic error. A null status, or a "1" without data, shows nothing at
     * all.
     */
    private void setDatas(LoginModel response) {
        if (response.getStatus() != null) {
            String status = response.getStatus();
            switch (status) {
                case "1":
                    if (response.getData() != null) {
                        LoginData loginData = response.getData();
                        // The logged-in flag is set before the optional fields. Each field below
                        // is stored only when present, so a missing value leaves the repository's
                        // earlier one untouched.
                        dataRepository.setLoggedIn(true);
                        if(loginData.getEmail() != null) {
                            dataRepository.setEmail(loginData.getEmail());
                        }

                        if(loginData.getMobileNumber() != null) {
                            dataRepository.setPhone(loginData.getMobileNumber());
                        }

                        if(loginData.getUuid() != null) {
                            dataRepository.setUuid(loginData.getUuid());
                        }

                        if(loginData.getToken() != null) {
                            dataRepository.setToken(loginData.getToken());
                        }

                        // The user id is converted with String.valueOf and then both stored and
                        // set as the push SDK's external user id, so the two hold the same text.
                        if(loginData.getUserId() != null) {
                            AppLogger.d(loginData.getUserId() + " userid");
                            dataRepository.setUserId(String.valueOf(loginData.getUserId()));

                            OneSignal.setExternalUserId(String.valueOf(loginData.getUserId()));
                        }

                        // Opens the main screen only after all returned values have been saved.
                        view.launchMainActivity();
                    }
                    break;
                case "2":
                    view.showError(R.string.user_not_exists);
                    break;
                case "3":
                    view.showError(R.string.user_password_mismatch);
                    break;
                case "4":
                    view.showError(R.string.user_permission_not_activated);
                    break;
                default:
                    view.showError(R.string.some_error);
            }


        }


    }


}
