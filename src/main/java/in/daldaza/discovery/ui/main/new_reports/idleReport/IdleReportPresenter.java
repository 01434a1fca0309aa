/*
 * Loads the idle report for one date across all of the user's vehicles and holds the rows for the
 * list. getvehicle first fetches the vehicle ids, clears the rows and resets pos to 0.
 * getIdelReportApi then sends one report request per vehicle in sequence, and each response's rows
 * are appended to idleReportData. A success or an error advances pos and chains the next request
 * until the last vehicle is reached. All report requests share one JSONObject body, whose keys
 * each call overwrites. Paging fields are updated from each response and reset by removeAll.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.idel_report.IdleReportData;
import in.daldaza.discovery.data.model.idel_report.IdleReportModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IdleReportPresenter implements IdleReportContract.Presenter {

    IdleReportContract.View view;
    Context context;
    DataRepository dataRepository ;
    private List<IdleReportData> idleReportData = new ArrayList<>();
    private List<String> vehList = new ArrayList<>();
    /**
     * The index into vehList of the vehicle whose report is being requested.
     */
    int pos=0;
    /**
     * date is the date of the most recent report request and is what a row tap reports. isLastPage
     * is only reset to false in this class.
     */
    String date = "";    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * Holds totalPages from the last successful report response.
     */
    private int totalCount = 1;
    /**
     * The page size sent with every report request. getTotalPageCount also returns it.
     */
    private int LIMIT = 10;
    private int currentPage = 1;
    /**
     * The shared report request body. Keys persist between calls, so a userId put by loadMore
     * stays in later per-vehicle requests, and vehicleId stays in later loadMore requests.
     */
    private  JSONObject jObj = new JSONObject();

    public IdleReportPresenter(DataRepository dataRepository,IdleReportContract.View view , Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getItemCount() {
        return idleReportData.size();
    }

    @Override
    public void onBindViewHolder(IdleReportViewHolder holder, final int position) {

        holder.vehicleNameTv.setText(idleReportData.get(position).getVehicleNo());
        holder.delay.setText(changeTimeFormat(idleReportData.get(position).getTotalTimeIdle()));
        // The number is concatenated into a String, because setText with an int would treat it as
        // a string resource id.
        holder.count.setText(""+idleReportData.get(position).getNumberOfLocations());

        // Picasso Bindings
        String url = "http://media-host.example/media/"+idleReportData.get(position).getVehImage();
        // The image URL is a fixed media path followed by the row's vehImage value. The loading
        // drawable shows until the image arrives.
        Picasso.with(context).load(url).placeholder(R.drawable.loading).into(holder.vehImage);

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and date are read when the row is tapped. date is the field, so a tap
                // reports the date of the last report request, not the date the row was loaded
                // for.
                view.vehicleClickListener(date, ""+idleReportData.get(position).getVehicleId());
            }
        });
    }

    @Override
    public void getvehicle(String date) {
        // This local object hides the shared jObj, so the vehicle list request carries only
        // userId.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());

        RequestPattern requestPattern = new RequestPattern
                .RequestBuilder()
                .setUrl("/proApi/v1/getVehicles/")
                .setRequestBody(body)
                .build();

        dataRepository.getvehicle(requestPattern, new ResponseCallback<GetVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, GetVehicleModel response) {
                // With an empty or missing vehicle list, the old rows, vehList and pos are kept.
                // If vehList still holds ids from an earlier call, the check below requests
                // reports again starting from the old pos.
                if (response.getData() != null && response.getData().size() > 0) {
                    removeAll();
                    vehList.clear();
                    pos = 0;
                    int size = response.getData().size();
                    for (int i = 0; i < size; i++) {
                        vehList.add(String.valueOf(response.getData().get(i).getId()));
                    }
                }

                if (vehList.size()>0){
                    getIdelReportApi(date);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
            }
        });
    }

    /**
     * Turns an HH:mm:ss total into text, for example 05:30:00 becomes "05 Hrs 30 Minutes". Null or
     * empty input gives "00 Hrs 00 Minutes". Unparseable input leaves hour and min empty, which
     * gives " Hrs  Minutes". The default lenient parsing rolls hours past 23 into the next day, so
     * 25:10:00 shows as "01 Hrs 10 Minutes".
     */
    private String changeTimeFormat(String totaltime) {
        String hour = "";
        String min = "";

        if (totaltime!=null && !totaltime.isEmpty()){
            SimpleDateFormat inputFormatter = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat hrs = new SimpleDateFormat("HH");
            SimpleDateFormat min1 = new SimpleDateFormat("mm");
            try {
                Date date = inputFormatter.parse(totaltime);
                hour = hrs.format(date);
                min = min1.format(date);

            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            return hour+ " Hrs "+min+" Minutes";
        }else {
            return "00 Hrs 00 Minutes";
        }
    }

    public void loadMore(String date) {
        isLoading = true;
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            // Asks for the page after the last page number a response reported.
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public int getTotalPageCount() {
        // Returns the page size, 10, as the page count.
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


    /**
     * pos must be a valid index into vehList. getvehicle calls this only when vehList is
     * non-empty, and callApi only after checking that pos is not the last index.
     */
    public void getIdelReportApi(String date ) {
        this.date=date;
        isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();

        try {
            jObj.put("vehicleId",vehList.get(pos));
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            // currentPage is the value left by the previous response or by removeAll, so each
            // vehicle in a chain asks for that same page.
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    /**
     * Resets paging to page 1 and empties the rows, and the list is redrawn at once. pos and
     * vehList are left untouched.
     */
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        idleReportData.clear();
        view.notifyAdapter();
    }

    /**
     * The RequestPattern here has no URL set. Only the body is handed to idleReports.
     */
    private void callApi()
    {
        view.showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern
                .RequestBuilder()
                .setRequestBody(body)
                .build();
        dataRepository.idleReports(requestPattern, new ResponseCallback<IdleReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, IdleReportModel response) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // Any placeholder row is dropped before real rows are appended, so it never stays
                // in the middle of the list.
                removeLaoding();
                // Rows are added only when status is "1" and data is non-empty. Any other status
                // only hides the loading text.
                if (response.getStatus() != null && response.getStatus().equals("1")) {
                    if (response.getData() != null && !response.getData().isEmpty()) {

                        if (response.getTotalPages()!= null) {
                            totalCount = response.getTotalPages();
                        }
                        if (response.getCurrentPage()!= null) {
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        }

                        idleReportData.addAll(response.getData());
                        if (idleReportData.size()>0){
                            view.hideNodata();
                        }
                        view.notifyAdapter();
                        view.hideLoading();
                    }
                }else {
                    view.hideLoading();
                }
                // Request the next vehicle's report until every vehicle has been fetched
                if (vehList.size() == (pos+1)){
                }else {
                    pos=pos+1;
                    getIdelReportApi(date);
                }

                view.hideLoadingIndicator();

                // This runs after the chained getIdelReportApi call has already set isLoading to
                // true, and it overrides that value.
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.hideLoading();
                isLoading = false;
                // the other vehicles' reports still come
                if (vehList.size() != (pos+1)) {
                    pos=pos+1;
                    getIdelReportApi(date);
                }
            }
        });
    }

    private void removeLaoding() {
        // Only the last entry is removed, and only when addLoading put a placeholder there, so
        // real rows are never dropped.
        if (isLoadingAdded) {
            AppLogger.e("working");
            idleReportData.remove(idleReportData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;

        // A blank IdleReportData acts as the placeholder row. isLoadingAdded marks it so
        // removeLaoding can remove exactly this last entry.
        idleReportData.add(new IdleReportData());
    }


}
