/*
 * Loads a vehicle's halts for one day, page by page, and keeps the rows the adapter shows. Both
 * the first request and loadMore write the vehicle id, date, limit and page into one shared JSON
 * object and then post it through callApi, so the body always carries the latest values. Each
 * successful page updates the paging counters from the response and appends its rows. It then
 * refreshes the fragment and either marks the last page or appends an empty placeholder row, which
 * is removed when the next response arrives. The fragment's scroll listener reads isLoading and
 * isLastPage to decide when to call loadMore.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

import android.content.Context;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.halt_reportdetails_model.HaltReportDetailsData;
import in.daldaza.discovery.data.model.halt_reportdetails_model.HaltReportDetailsModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HaltReportDetailsPresenter implements HaltReportDetailsContract.Presenter{
DataRepository dataRepository;
HaltReportDetailsContract.View view;
/**
 * These are the rows the adapter shows. When isLoadingAdded is true, the last element is the empty
 * placeholder and not a halt.
 */
private List<HaltReportDetailsData> haltReportDetailsData = new ArrayList<>();
private boolean isLastPage = false;
private boolean isLoading = false;
private boolean isLoadingAdded = false;
/**
 * totalCount and currentPage start at 1 and are overwritten from each response that carries them;
 * LIMIT is the page size sent with every request.
 */
private int totalCount = 1;
private int LIMIT = 10;
private int currentPage = 1;
/**
 * The same object is reused for every request, so each put overwrites the previous value for that
 * key.
 */
private JSONObject jObj = new JSONObject();
Context context;




    public HaltReportDetailsPresenter(DataRepository dataRepository, HaltReportDetailsContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return haltReportDetailsData.size();
    }

    @Override
    public void onBindViewHolder(HaltReportDetailsViewHolder holder, int pos) {
        if (haltReportDetailsData.get(pos).getDateAndTime()!=null){
            holder.datetime.setText(getDateTime(haltReportDetailsData.get(pos).getDateAndTime()));
        }
        holder.placename.setText(haltReportDetailsData.get(pos).getLocation());
        holder.delay.setText("Halt : "+changeTimeFormat(haltReportDetailsData.get(pos).getTotalTimeHalt()));
        // Each row shows the connector, travel time and distance leading to the next halt, taken
        // from the row at pos + 1. A lone row or the last row has no next halt, so those views are
        // hidden. With three rows, positions 0 and 1 show data from rows 1 and 2, and position 2
        // hides it.
        if (haltReportDetailsData.size() == 1) {
            holder.lineView.setVisibility(View.GONE);
            holder.distence.setVisibility(View.GONE);
            holder.delaytimesecondary.setVisibility(View.GONE);
        }else if (pos != 0 && pos + 1 == haltReportDetailsData.size()) {
            holder.lineView.setVisibility(View.GONE);
            holder.distence.setVisibility(View.GONE);
            holder.delaytimesecondary.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.distence.setVisibility(View.VISIBLE);
            holder.delaytimesecondary.setVisibility(View.VISIBLE);
            holder.delaytimesecondary.setText(changeTimeFormat(haltReportDetailsData.get(pos + 1).getTravel_time()));
            if (haltReportDetailsData.size() !=(pos+1) && haltReportDetailsData.get(pos + 1).getDistance() != null) {
                double distance = Double.parseDouble(haltReportDetailsData.get(pos + 1).getDistance());
                // Distance is shown rounded to whole kilometres in the default locale, so "12.6"
                // becomes "13 km". The string must parse as a double, or parseDouble throws.
                NumberFormat formatter = DecimalFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                holder.distence.setText(formatter.format(distance) + " " + "km");
            }
        }
    }

    /**
     * Rewrites a "yyyy-MM-dd HH:mm:ss" timestamp as day, full month name, year and time. Input
     * that does not parse is returned unchanged.
     */
    private String getDateTime(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy, HH:mm:ss");
        try {
            Date d = inputFormat.parse(date);
            date = outputFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Uses the same duration formatting as the fragment: "26:15:40" gives "26 Hrs 15 Minutes",
     * null or empty gives "00 Hrs 00 Minutes", and unparsable text leaves both parts empty.
     */
    private  String changeTimeFormat(String Time) {
        String FinalTime = "";
        if(Time != null && !Time.isEmpty()) {
            String Time24Hours = Time;
            SimpleDateFormat ActualTime = new SimpleDateFormat("HH:mm:ss");

            SimpleDateFormat SDF_Minutes = new SimpleDateFormat("mm");

            String ActHours = "";
            String ActMinutes = "";
            try {
                Date date = ActualTime.parse(Time24Hours);

                // a duration of 24 hours or more keeps its hours; the format's hour of day would wrap past midnight
                ActHours = Time24Hours.split(":")[0];
                ActMinutes = SDF_Minutes.format(date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            FinalTime = ActHours + " Hrs " + ActMinutes + " Minutes";

        }else {
            FinalTime = "00 Hrs 00 Minutes";
        }

        return FinalTime;
    }

    @Override
    public void loadMore(String date, String vehicleId) {
        // Set before the request so the scroll listener does not ask again while this one is in
        // flight; onSuccess and onError clear it.
        this.isLoading = true;
        try {
            jObj.put("vehicleId",vehicleId);
            jObj.put("date",date);
            jObj.put("limit",String.valueOf(LIMIT));
            // Asks for the page after the last one the server reported. currentPage itself changes
            // only when that response arrives.
            jObj.put("page",String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
     callApi();

    }

    private void callApi() {
        // The shared JSON object is serialised at this moment, so whatever was put last is what
        // gets sent.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        final RequestBody bodyRequest = RequestBody.create(JSON, jObj.toString());
        final RequestPattern reqPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(bodyRequest)
                .build();

        dataRepository.HaltReportDetails(reqPattern, new ResponseCallback<HaltReportDetailsModel>(view) {
            @Override

            public void onSuccess(RequestInfo requestInfo, HaltReportDetailsModel response) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The previous page's placeholder is taken off before the new rows are appended,
                // which keeps it at the end of the list.
                removeLaoding();
                if (response.getStatus()!= null && response.getStatus().equals("1")) {
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        if (response.getTotalPages() != null ) {
                            totalCount = response.getTotalPages();
                        }
                        if (response.getCurrentPage()!= null ) {
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        }
                        // The header is refreshed from every successful page, not only the first.
                        view.setVehicleDtails(response);
                        haltReportDetailsData.addAll(response.getData());
                        if (haltReportDetailsData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();
                     // Reaching the server's total page count stops paging; otherwise a
                     // placeholder row marks that more is to come. With 3 total pages, the
                     // responses for pages 1 and 2 each add a placeholder and page 3 sets
                     // isLastPage.
                     if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }
                    }
                    // The list is made visible for any status "1" response, even one without rows.
                    view.setRecyclerView();
                } else if (response.getStatus() != null && response.getStatus().equals("2")) {
                  // Status "2" sends the same body again straight away, without changing the page.
                  callApi();
                } else {
                    // Any other status, or a missing one, shows the no-data state and the server's
                    // error.
                    view.showNodata();
                    view.showError(response.getError());
                }
                view.hideLoadingIndicator();
               isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // A failed call only shows a generic message and clears the loading flag; rows
                // already loaded stay.
                view.showError(R.string.some_error);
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
    public void getHaltReportDetailsApi(String date, String vehicleId) {
        // Requests currentPage, which is 1 on a new presenter or after removeAll. The loading
        // indicator and the no-data reset apply only to this first request, not to loadMore.
        this.isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("vehicleId",vehicleId);
            jObj.put("date",date);
            jObj.put("limit",String.valueOf(LIMIT));
            jObj.put("page",String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void removeAll() {
        this.isLoading = false;
        this.isLastPage = false;
        this.isLoadingAdded = false;
        this.currentPage = 1;
        this.haltReportDetailsData.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {
        // Only the last element is removed, which relies on addLoading having appended the
        // placeholder after the page's rows.
        if (isLoadingAdded) {
            AppLogger.e("working");
            haltReportDetailsData.remove(haltReportDetailsData.size() - 1);
        }

        isLoadingAdded = false;
        view.notifyAdapter();

    }

    private void addLoading() {
        // The placeholder is an empty data object that getItemCount counts like any other row.
        isLastPage = false;
        isLoadingAdded = true;
        HaltReportDetailsData EmptyData = new HaltReportDetailsData();
        haltReportDetailsData.add(EmptyData);
    }

    @Override
    public void onDestroy() {

    }
}
