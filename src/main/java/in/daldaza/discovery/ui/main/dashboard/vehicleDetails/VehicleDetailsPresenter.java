/*
 * Feeds a RecyclerView with the daily summary entries of one vehicle and separately loads the
 * vehicle's own details for the view. dashboardApi resets the list and requests the first page,
 * and loadMore requests a further page. Both go through callApi, which posts the shared jObj
 * through dataRepository and appends the returned entries to dashboardList. Because jObj is a
 * single object reused for every request, keys put by an earlier call, such as vehicleId and date,
 * stay in later bodies, so loadMore relies on a prior dashboardApi. An empty
 * DailySummaryDetailsData may sit at the end of the list as a loading placeholder, tracked by
 * isLoadingAdded.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.vehicle_details.VehicleDetailsModel;
import in.daldaza.discovery.data.model.vehicle_summary_details.DailySummaryDetailsData;
import in.daldaza.discovery.data.model.vehicle_summary_details.DailySummaryDetailsModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleDetailsPresenter implements VehicleDetailsContract.Presenter {
    DataRepository dataRepository;
    VehicleDetailsContract.View view;
    /**
     * Backs the adapter directly, since getItemCount and onBindViewHolder read it; removeAll,
     * removeLaoding and the success callback follow their changes with view.notifyAdapter.
     */
    private List<DailySummaryDetailsData> dashboardList = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * True while the last list item is the placeholder appended by addLoading.
     */
    private boolean isLoadingAdded = false;
    /**
     * Compared with currentPage after each successful page; with both at their initial value of 1,
     * the first page marks the list as the last page.
     */
    private int totalCount = 1;
    /**
     * Page size sent as the limit key; getTotalPageCount also returns it.
     */
    private int LIMIT = 1000;
    private int currentPage = 1;
    Context context;
    /**
     * Request body shared by all API calls; put overwrites keys but nothing here removes them.
     */
    private JSONObject jObj = new JSONObject();

    public VehicleDetailsPresenter(DataRepository dataRepository, VehicleDetailsContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dashboardList.size();
    }

    @Override
    public void onBindViewHolder(VehicleDetailsViewHolder holder, int position) {
        // Each row reads the position, start time, halt duration and engine-on time of the entry
        // at the same index.
        holder.locationTv.setText(dashboardList.get(position).getPosition());
        holder.datetime.setText(getDateTime(dashboardList.get(position).getStartTime()));
        holder.timedelay.setText("Halt : "+changeTimeFormat(dashboardList.get(position).getHaltDuration()));
        holder.timedelay1.setText(changeTimeFormat(dashboardList.get(position).getEngineOnTime()));
        // Distance is formatted only when it is present and the row is not the last one. It is
        // rounded to whole units by the default-locale formatter, so "12.6" shows as "13 km".
        if (dashboardList.get(position).getDistance()!=null && !dashboardList.get(position).getDistance().trim().isEmpty()
                && dashboardList.size()!=(position+1)){
                NumberFormat numberFormat=DecimalFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                Double distanceTokm=Double.parseDouble(dashboardList.get(position).getDistance());
            holder.distance.setText(numberFormat.format(distanceTokm)+" km");
        }


        // The first row is drawn as the start point in green with no halt label. The last row is
        // the end point in red, with its line, engine time and distance hidden. Every other row
        // shows all parts; a one-item list takes the first branch.
        if (position==0){
            holder.timedelay.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.timedelay1.setVisibility(View.VISIBLE);
            holder.distance.setVisibility(View.VISIBLE);
            holder.point.setBackground(context.getResources().getDrawable(R.drawable.round_green));
            holder.locationTv.setTextColor(context.getResources().getColor(R.color.trans_color_green));
        }else if (dashboardList.size()==(position+1)){
            holder.point.setBackground(context.getResources().getDrawable(R.drawable.round_red));
            holder.locationTv.setTextColor(context.getResources().getColor(R.color.trans_color_red));
            holder.timedelay.setVisibility(View.INVISIBLE);
            holder.lineView.setVisibility(View.INVISIBLE);
            holder.timedelay1.setVisibility(View.GONE);
            holder.distance.setVisibility(View.GONE);
        }else {
            holder.timedelay.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.timedelay1.setVisibility(View.VISIBLE);
            holder.distance.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reformats a yyyy-MM-dd HH:mm:ss timestamp as dd MMMM yyyy, HH:mm:ss, using the default
     * locale's month names; if parsing fails, the input string is returned unchanged.
     */
    private String getDateTime(String start_time) {
        SimpleDateFormat inputFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat=new SimpleDateFormat("dd MMMM yyyy, HH:mm:ss");
        String date=start_time;
        try {
            date = outputFormat.format(inputFormat.parse(start_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Turns an HH:mm:ss duration into hours-and-minutes text and drops the seconds, so "05:30:12"
     * gives "05 Hrs 30 Minutes". Null or empty input gives "00 Hrs 00 Minutes", and text that
     * fails to parse gives the labels with empty numbers.
     */
    private String changeTimeFormat(String time){
        String hours="";
        String min="";
        if (time != null && !time.isEmpty()) {
            SimpleDateFormat inFormat=new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat inFormathours=new SimpleDateFormat("HH");
            SimpleDateFormat inFormatMinutes=new SimpleDateFormat("mm");
            Date date;
            try {
                date = inFormat.parse(time);
                hours=inFormathours.format(date);
                min=inFormatMinutes.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return hours+" Hrs "+min+" Minutes";
        }else {
            return "00 Hrs 00 Minutes";
        }
    }

    /**
     * Reverse geocodes a coordinate to the first address line of the first match. It returns "No
     * Address" when an IOException leaves addresses null or when that match has no first line.
     */
    private String getLocation(double latitude, double longitude){
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.get(0).getAddressLine(0)!=null){

            return addresses.get(0).getAddressLine(0);
        }else {
            return "No Address";
        }
    }

    @Override
    public void loadMore() {
        // Set before the request so that a caller checking isLoading does not start another page
        // while this one is pending.
        isLoading = true;
        try {
            // Only userId, limit and page are written here; vehicleId and date stay from the last
            // dashboardApi or dailySummaryApi call, and the page sent is currentPage plus one.
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage+1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    private void callApi() {
        view.showSwipeRefreshLayout();
        // The body is serialised from jObj at this moment, so later puts do not change a request
        // already sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();
        dataRepository.vehicleDetails(requestPattern, new ResponseCallback<DailySummaryDetailsModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, DailySummaryDetailsModel model) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.hideSwipeRefreshLayout();
                // The placeholder row is removed before new data is appended, so it never ends up
                // in the middle of the list.
                removeLaoding();
                // Status "1" means success; any other or missing status shows the no-data view and
                // leaves the list unchanged.
                if (model.getStatus()!=null && model.getStatus().equals("1")){
                    view.hideNodata();
                    if (model.getData()!=null && model.getData().size()>0){
                        dashboardList.addAll(model.getData());
                    }
                    if (dashboardList.isEmpty()) {
                        view.showNodata();
                    }
                    view.notifyAdapter();
                    // When currentPage has not reached totalCount, a placeholder row is appended
                    // so the list can show a loading item.
                    if (currentPage == totalCount)
                    {
                        isLastPage = true;
                        isLoadingAdded = false;
                    }
                    else {
                        addLoading();
                    }
                }else {
                    view.showNodata();
                }

                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.no_data);
                view.hideSwipeRefreshLayout();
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
    public void dashboardApi(String date, String vehicleId) {
            // Starts a fresh load: removeAll empties the list and resets currentPage to 1 before
            // the page value is written.
            removeAll();
            isLoading = true;
            view.showLoadingIndicator();
            view.hideNodata();
            try {
                jObj.put("vehicleId", vehicleId);
                jObj.put("date", date);
                jObj.put("limit", String.valueOf(LIMIT));
                jObj.put("page", String.valueOf(currentPage));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callApi();

    }

    @Override
    public void dailySummaryApi(String date, String vehicleId) {
        try {
            jObj.put("vehicleId", vehicleId);
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();
        dataRepository.vehicleDetailsNew(requestPattern, new ResponseCallback<VehicleDetailsModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, VehicleDetailsModel model) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // This also drops the placeholder from the summary list if one is present.
                removeLaoding();
                view.hideNodata();
                // Status "1" passes the data to the view, "2" means no data, and anything else is
                // treated as an error.
                if (model.getStatus()!=null && model.getStatus().equals("1")){
                    view.SetVehicleData(model.getData());
                }else if (model.getStatus()!=null && model.getStatus().equals("2")){
                    view.showNodata();
                }else {
                    view.showError(R.string.some_error);
                }
                view.hideLoadingIndicator();
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError apiError) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    /**
     * Returns paging to its initial state and empties the list; dashboardApi calls it before each
     * fresh load.
     */
    @Override
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        dashboardList.clear();
        view.notifyAdapter();
    }

    /**
     * Relies on the placeholder being the last list item, which holds because addLoading appends
     * it after the page data.
     */
    private void removeLaoding() {
        if (isLoadingAdded) {
            AppLogger.e("working");
            dashboardList.remove(dashboardList.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    /**
     * Appends an empty entry as the placeholder. Since getItemCount counts it, onBindViewHolder
     * binds it as the last row, with the end-point styling.
     */
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        //add loading progress view
        dashboardList.add(new DailySummaryDetailsData());
    }


    @Override
    public void onDestroy() {

    }
}
