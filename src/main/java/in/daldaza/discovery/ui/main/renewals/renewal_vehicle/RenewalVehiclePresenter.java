/*
 * Holds the renewal vehicle rows and page counters behind RenewalVehicleAdapter and fetches pages
 * from DataRepository. vehicleLIstApi fills the shared jObj for the current page and calls
 * callApi; loadMore advances currentPage and does the same until totalCount is reached. Each
 * successful page is appended to subscriptionvehiclelist, and while more pages remain a blank
 * SubscriptionVehicleData is appended as a trailing placeholder, which removeLaoding takes off
 * before the next response is handled. The fragment's scroll listener reads isLoading and
 * isLastPage to decide when to call loadMore.
 */
package in.daldaza.discovery.ui.main.renewals.renewal_vehicle;

import android.content.Context;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.subscriptionvehicles.SubscriptionVehicleData;
import in.daldaza.discovery.data.model.subscriptionvehicles.SuscriptionVehicleModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RenewalVehiclePresenter implements RenewalVehicleContract.Presenter {

    private RenewalVehicleContract.View view;
    private DataRepository dataRepository;
    /**
     * Backs the adapter directly: its size is the item count, and while isLoadingAdded is true its
     * last element is the placeholder rather than a vehicle.
     */
    private List<SubscriptionVehicleData> subscriptionvehiclelist=new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * Total pages as last reported by the server; starting at 1 means loadMore requests nothing
     * until a first response raises it.
     */
    private int totalCount = 1;
    private int LIMIT = 10;
    private int currentPage = 1;
    /**
     * One request body shared by every call; each request overwrites the same four keys, so the
     * page sent is the currentPage value at the time of the last put.
     */
    private JSONObject jObj = new JSONObject();
    Context context;

    public RenewalVehiclePresenter(DataRepository dataRepository, RenewalVehicleContract.View view, Context context){
        this.dataRepository=dataRepository;
        this.view = view;
        this.context=context;
    }


    @Override
    public void onBindViewHolder(RenewalVehicleViewHolder holder, int position) {



        // Each field is left untouched when null, except the date, which falls back to "No data".
        if (subscriptionvehiclelist.get(position).getVehicleNumber()!=null) {
            holder.vehiclenumber.setText(subscriptionvehiclelist.get(position).getVehicleNumber());
        }

        if (subscriptionvehiclelist.get(position).getExpired_day()!=null) {
            // An expired_flag of 1 wins over the date and shows "Expired" in grey; otherwise the
            // reformatted date is shown in orange.
            if (subscriptionvehiclelist.get(position).getExpired_flag() == 1) {
                holder.date.setTextColor(context.getResources().getColor(R.color.trans_color_grey_secondary));
                holder.date.setText("Expired");
            }else {
                holder.date.setTextColor(context.getResources().getColor(R.color.trans_color_orage));
                holder.date.setText("Expires On "+getDateTime(subscriptionvehiclelist.get(position).getExpired_day()));
            }
        } else {
            holder.date.setText("No data");
        }


        if (subscriptionvehiclelist.get(position).getCount()!=null){
            holder.count.setText(String.valueOf(subscriptionvehiclelist.get(position).getCount()));
         }

        holder.alertvehiclelayout.setOnClickListener(v -> view.onSubscriptionVehicleClickListener(
                String.valueOf(subscriptionvehiclelist.get(position).getId()), subscriptionvehiclelist.get(position).getVehicleNumber()));


        String base_url="http://media-host.example/media/";

        // Picasso loads the image from the media host prefix plus the stored file name, showing
        // the loading drawable until it arrives.
        Picasso.with(context)
                .load(base_url+subscriptionvehiclelist.get(position).getVehImage())
                .placeholder(R.drawable.loading)
                .into(holder.vehImage);







    }
    /**
     * Turns a yyyy-MM-dd string into dd MMM yyyy, with the month abbreviated in the device's
     * default locale; if parsing fails the input comes back unchanged.
     */
    private String getDateTime(String date) {
        SimpleDateFormat Oldformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat Changeformat = new SimpleDateFormat("dd MMM yyyy");
        try {
            date = Changeformat.format(Oldformat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public int getItemCount() {
        return subscriptionvehiclelist.size();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadMore(String subcriptiontype) {
        AppLogger.d("running load");

        // Worked case: after a first response with totalPages 3, currentPage 1 becomes 2 and page
        // "2" is requested; once currentPage reaches 3, the else branch only marks the last page
        // and sends nothing.
        if (currentPage < totalCount) {
            isLoading = true;
            currentPage = currentPage + 1;
            try {
                jObj.put("userId", dataRepository.getUserId());
                jObj.put("type", subcriptiontype);
                jObj.put("limit",String.valueOf(LIMIT));
                jObj.put("page",String.valueOf(currentPage));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            callApi();

        } else {
            isLastPage = true;
        }

    }

    private void callApi() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(body).build();
        dataRepository.subscriptionVehicle(requestPattern, new ResponseCallback<SuscriptionVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, SuscriptionVehicleModel object) {
                // The placeholder is removed before anything is appended, so new rows follow the
                // real ones rather than the blank entry.
                removeLaoding();
                if (object.getStatus() != null && object.getStatus().equals("1")) {
                    if (object.getData() != null && !object.getData().isEmpty()) {

                        if (object.getTotalPages() != null) {
                            totalCount = object.getTotalPages();
                        }if (object.getCurrentPage() != null) {
                            // The server's page number replaces the local counter, so paging
                            // follows the page that came back.
                            currentPage=Integer.valueOf(object.getCurrentPage());
                        }
                        subscriptionvehiclelist.addAll(object.getData());
                        view.notifyAdapter();

                        // Example: totalPages 3 with current page "3" marks the last page and adds
                        // no placeholder; with page "2" a placeholder is appended for the next
                        // load.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }


                    } else {
                        view.showError(R.string.no_data);
                    }

                } else {
                    view.showError(R.string.no_data);
                }
                // Reached after every success branch, so an empty page or a non-"1" status still
                // clears the indicator and the loading flag.
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                removeLaoding();
                view.showError(R.string.some_error);
                if (currentPage > 1) {
                    currentPage = currentPage - 1; // the page that failed is asked for again on the next scroll
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }
        });

    }

    @Override
    public int getTotalPageCount() {
        return LIMIT;
    }

    @Override
    public boolean isLastPage() {
        return isLastPage;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }


    @Override
    public void vehicleLIstApi(String subcriptiontype) {
        // Raised before the request so that a scroll listener checking isLoading sees the first
        // page in flight.
        isLoading = true;
        view.showLoadingIndicator();

        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("type", subcriptiontype);
            jObj.put("limit",String.valueOf(LIMIT));
            jObj.put("page",String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }



    @Override
    public void removeAll() {
        isLoading=false;
        isLastPage=false;
        isLoadingAdded=false;
        currentPage=1;
        subscriptionvehiclelist.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {


        // The flag guards the removal so that a real vehicle row is never taken off the end of the
        // list.
        if (isLoadingAdded) {
            subscriptionvehiclelist.remove(subscriptionvehiclelist.size()-1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    private void addLoading() {
        isLastPage=false;
        isLoadingAdded=true;
        // The placeholder is an empty SubscriptionVehicleData; isLastPage is cleared because more
        // pages remain.
        subscriptionvehiclelist.add(new SubscriptionVehicleData());

    }
}
