/*
 * Fetches subscription categories for one vehicle and adds a renewal to the cart, each by posting
 * a JSON body through DataRepository and reporting back to RenewelContract.View. Both requests
 * follow one pattern: show the loading indicator, build the JSON with the stored user id, wrap it
 * as a UTF-8 JSON RequestBody inside a RequestPattern, and hide the indicator first in every
 * callback branch. A status of "1" counts as success. On success both flows write an email and
 * mobile into the repository, so whichever call succeeded last decides the saved contact details.
 */
package in.daldaza.discovery.ui.main.renewals;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.subscription.SubscriptionCategoryModel;
import in.daldaza.discovery.data.remote.APIError;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewelPresenter implements RenewelContract.Presenter {
    DataRepository dataRepository;
    RenewelContract.View view;

    public RenewelPresenter(DataRepository dataRepository, RenewelContract.View view){
        this.dataRepository=dataRepository;
        this.view=view;
    }
    @Override
    public void getSupscriptionCategory(String vehicleId) {

        view.showLoadingIndicator();

        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever keys were
        // put before the failure.
        try {
            jsonObject.put("userId", dataRepository.getUserId());
            jsonObject.put("vehicleId", vehicleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(body).build();

        dataRepository.getSubscriptionCat(requestPattern, new ResponseCallback<SubscriptionCategoryModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, SubscriptionCategoryModel object) {


                view.hideLoadingIndicator();
                // Three outcomes: status "1" fills the view and caches the email and mobile from
                // the response data; any other status shows the server's error text; a null body
                // shows the generic some_error string.
                if (object != null && object.getStatus().equals("1")){
                    view.setCategory(object.getData());
                    dataRepository.setEmail(object.getData().getEmail());
                    dataRepository.setPhone(object.getData().getMobile());
                }else if (object != null) {
                    view.showError(object.getError().toString());
                }else {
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

    @Override
    public void addToCart(String vehicleId,String amount,String firstName,String lastName,String address,String mobile,String email,String gstNo) {

        view.showLoadingIndicator();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", dataRepository.getUserId());
            jsonObject.put("vehicleId", vehicleId);
            jsonObject.put("amount", amount);
            jsonObject.put("firstName",firstName);
            jsonObject.put("lastName",lastName);
            jsonObject.put("address",address);
            jsonObject.put("mobile", mobile);
            jsonObject.put("email", email);
            jsonObject.put("gstNo",gstNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(body).build();

        dataRepository.AddToCart(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel object) {


                view.hideLoadingIndicator();
                // On success the mobile and email the user typed replace any cached earlier by
                // getSupscriptionCategory, and the view gets a fixed confirmation text rather than
                // server data.
                if (object != null && object.getStatus().equals("1")){
                    dataRepository.setPhone(mobile);
                    dataRepository.setEmail(email);
                    view.showMessage("Added to cart.");
                }else if (object != null) {
                    view.showError(object.getError().toString());
                }else {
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

    @Override
    public void onDestroy() {

    }
}
