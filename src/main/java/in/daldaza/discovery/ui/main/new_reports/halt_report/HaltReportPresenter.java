/*
 * Loads and holds the halt report rows. getvehicle fetches the user's vehicles, then
 * getHaltReportApi and callApi request one vehicle's report at a time, stepping pos through
 * vehList and appending each answer to haltReportData. The adapter reads that list, and the scroll
 * listener reads LIMIT and the paging flags. The request body jObj is one shared object, so keys
 * written by one call stay for the next; put replaces a key of the same name.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleData;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.halt_report_model.HaltReportData;
import in.daldaza.discovery.data.model.halt_report_model.HaltReportModel;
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

public class HaltReportPresenter implements HaltReportContract.Presenter {

    DataRepository dataRepository;
    HaltReportContract.View view;
    Context context;
    String date="";
    /**
     * Index into vehList of the vehicle whose report is being requested; reset to 0 on each
     * non-empty vehicle load.
     */
    int pos=0;


    /**
     * Rows from every vehicle loaded so far, in request order; shrunk only by removeAll and
     * removeLaoding.
     */
    private List<HaltReportData> haltReportData = new ArrayList<HaltReportData>();
    private List<String> vehList = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    private int totalCount = 1;
    /**
     * Sent as the limit of each report request, and also returned as the total page count.
     */
    private int LIMIT = 10;
    private int currentPage = 1;
    private JSONObject jObj = new JSONObject();


    public HaltReportPresenter(DataRepository dataRepository, HaltReportContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return haltReportData.size();
    }

    @Override
    public void getvehicle(final String date) {
        // A local body holding only userId; the shared jObj used for report requests is left as it
        // is.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern request = new RequestPattern.RequestBuilder().setUrl("/proApi/v1/getVehicles/").setRequestBody(body).build();
        dataRepository.getvehicle(request, new ResponseCallback<GetVehicleModel>(view) {
            @Override
            public void onSuccess(RequestInfo info, GetVehicleModel model) {

                // Only a non-empty answer changes state: rows, paging and pos are reset, and
                // vehList is rebuilt from the vehicle ids as strings.
                if (model.getData() != null && model.getData().size() > 0) {
                    removeAll();
                    // start the vehicle list over so repeated loads do not duplicate vehicles
                    vehList.clear();
                    pos = 0;
                    int size = model.getData().size();
                    for (int i = 0; i < size; i++) {
                        GetVehicleData vehicle = model.getData().get(i);
                        vehList.add(String.valueOf(vehicle.getId()));
                    }
                }

                // Reports are requested only while at least one vehicle id is held, starting at
                // pos.
                if (vehList.size() > 0) {

                    getHaltReportApi(date);
                }
            }

            @Override
            public void onError(RequestInfo info, APIError error) {
            }
        });
    }

    @Override
    public void onBindViewHolder(HaltReportViewHolder holder, final int position) {

        holder.vehicleNameTv.setText(haltReportData.get(position).getVehicleNo());
        holder.count.setText(String.valueOf(haltReportData.get(position).getNumberOfLocations()));
        // The row's date view shows the total halt time in hours and minutes, not a date.
        holder.date.setText(changeTimeFormat(haltReportData.get(position).getTotalTimeHalt()));

        // Picasso shows the loading drawable until the vehicle image arrives.
        String url = "http://media-host.example/media/" + haltReportData.get(position).getVehImage();
        Picasso.with(context).load(url).placeholder(R.drawable.loading).into(holder.vehImage);
        holder.outerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the presenter's date at tap time, so a row bound before a date change
                // reports the newer date.
                view.vehicleClickListener(date, String.valueOf(haltReportData.get(position).getVehicleId()));
            }
        });
    }


    @Override
    public void loadMore(String date) {
       // Moves to the next page and writes the user, date, limit and page into the shared body,
       // keeping any vehicleId already there.
       isLoading=true;
       currentPage = currentPage + 1;
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }



    /**
     * Shows the loading text and sends whatever jObj holds now. On either answer it moves pos to
     * the next vehicle while pos+1 differs from the vehicle count. With three vehicles: pos 0
     * answers, pos becomes 1 and is requested, then 2, and at 2+1 == 3 the chain stops.
     */
    private void callApi() {
        view.showLoading();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern request = new RequestPattern.RequestBuilder().setRequestBody(body).build();
        dataRepository.HaltReports(request, new ResponseCallback<HaltReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo info, HaltReportModel model) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // Drops a placeholder row, if one was added, before new rows are appended.
                removeLaoding();
                // Rows are appended only for status "1" with non-empty data. Status "1" alone
                // still makes the list visible.
                if (model.getStatus()!=null && model.getStatus().equals("1")) {
                    if (model.getData() != null && !model.getData().isEmpty()) {
                        haltReportData.addAll(model.getData());
                        if (haltReportData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();

                        view.hideLoading();
                    }
                    view.setRecyclerView();
                } else {
                    view.hideLoading();

                }

                // request the next vehicle's report until every vehicle is loaded
                if(vehList.size()!=pos+1)
                {
                    pos++;
                    getHaltReportApi(date);
                }
                view.hideLoadingIndicator();
                isLoading = false;

            }


            @Override
            public void onError(RequestInfo info, APIError error) {
                view.hideRefreshView();
                // If more vehicles remain, the next getHaltReportApi call hides this empty state
                // again.
                view.showNodata();
                view.hideLoadingIndicator();
                view.hideLoading();
                isLoading = false;
                // the other vehicles' reports still come
                if(vehList.size()!=pos+1)
                {
                    pos++;
                    getHaltReportApi(date);
                }
            }
        });
    }


    /**
     * Turns an HH:mm:ss duration into "H Hrs M Minutes"; for example, "26:15:00" gives "26 Hrs 15
     * Minutes". Null or empty input gives "00 Hrs 00 Minutes", and on a parse failure the hour and
     * minute parts stay empty.
     */
    private String changeTimeFormat(String time) {
        SimpleDateFormat parseFormat = null;
        Date date = null;
        String hour = "";
        String minute = "";
        if (null != time && !time.isEmpty()) {
            parseFormat = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat displayFormat1 = new SimpleDateFormat("mm");
            try {
                date = parseFormat.parse(time);
                // a total of 24 hours or more keeps its hours; the format's hour of day would wrap past midnight
                hour = time.split(":")[0];
                minute = displayFormat1.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return hour + " Hrs" + ' ' + minute + " Minutes";
        }

        return "00 Hrs" + ' ' + "00 Minutes";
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
    public void getHaltReportApi(String currentdate) {

        // Saves the date for row clicks and for callApi's next-vehicle requests, then fills the
        // shared body with the vehicle at pos. pos must be within vehList.
        this.date=currentdate;
        isLoading=true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("vehicleId", vehList.get(pos));
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void removeAll() {

        // Resets paging to page 1 and empties the rows, notifying the adapter so the list clears
        // at once.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        haltReportData.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {

        // Removes the last row, which is where addLoading appends its placeholder.
        if (isLoadingAdded) {
            AppLogger.e("working");
            haltReportData.remove(haltReportData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();

    }

    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        haltReportData.add(new HaltReportData());
    }


    @Override
    public void onDestroy() {

    }
}
