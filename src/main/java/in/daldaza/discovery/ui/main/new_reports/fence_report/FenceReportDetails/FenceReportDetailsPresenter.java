/*
 * Presenter that queries one vehicle's crossings of a fence page by page and keeps the rows the
 * list shows. getFenceDetails resets paging and sends page one, and loadMore sends the next page.
 * Both reuse a single JSON body and go through callApi, whose success callback merges the new page
 * into the shared list and tells the view to refresh. While more pages remain, an empty
 * placeholder entry sits at the end of the list; it is removed before the next page is appended.
 * The isLoading and isLastPage flags gate the scroll listener's paging.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.content.Context;
import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.fence_report_details.FenceRDetailsModel;
import in.daldaza.discovery.data.model.fence_report_details.FenceReportDetailsData;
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

public class FenceReportDetailsPresenter implements FenceReportDetailsContract.Presenter {
    DataRepository dataRepository;
    FenceReportDetailsContract.View view;
    /**
     * isLoadingAdded records whether the list's last entry is the empty placeholder rather than a
     * real crossing.
     */
    private boolean isLastPage;
    private boolean isLoading;
    private boolean isLoadingAdded;
    private int totalCount;
    /**
     * Page size sent as "limit" with every request.
     */
    private int LIMIT;
    private int currentPage;
    private List<FenceReportDetailsData> fenceReportDetailsData;
    /**
     * One JSON object is reused for every request, so keys put by an earlier call stay in later
     * bodies unless overwritten.
     */
    private JSONObject jObj;
    Context context;
    String stringDate = "";
    String fenceName = "";

    public FenceReportDetailsPresenter(DataRepository dataRepository, FenceReportDetailsContract.View view, Context context) {
        fenceReportDetailsData = new ArrayList<>();
        isLastPage = false;
        isLoading = false;
        isLoadingAdded = false;
        // totalCount and currentPage are replaced by the server's values after each successful
        // page.
        totalCount = 1;
        LIMIT = 10;
        currentPage = 1;
        jObj = new JSONObject();
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;

    }


    @Override
    public int getItemCount() {
        return fenceReportDetailsData.size();
    }

    @Override
    public void onBindViewHolder(FenceReportDetailsViewHolder holder, int position) {
        if (isLoadingAdded && position == fenceReportDetailsData.size() - 1)
            return; // the loading row has no crossing to show
        // This text view shows the crossing's status string.
        holder.fenceName.setText(fenceReportDetailsData.get(position).getStatus());
        holder.date.setText(changeDateFormat(fenceReportDetailsData.get(position).getDate()));
        if (fenceReportDetailsData.get(position).getStatus().equalsIgnoreCase("in")) {
            holder.inticView.setBackground(context.getResources().getDrawable(R.drawable.round_green));
        } else {
            holder.inticView.setBackground(context.getResources().getDrawable(R.drawable.round_red));
        }

        // The last entry has no following crossing, so the connector and delay are hidden
        if (fenceReportDetailsData.size() == position + 1) {
            holder.lineView.setVisibility(View.GONE);
            holder.kilometer.setVisibility(View.GONE);
            holder.delay.setVisibility(View.GONE);

        } else {
            // The connector shows the next entry's status and time delay. For row 0 of three, it
            // reads the values of row 1.
            holder.kilometer.setVisibility(View.VISIBLE);
            holder.delay.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.kilometer.setText(fenceReportDetailsData.get(position + 1).getStatus());
            holder.delay.setText(changeTimeFormat(fenceReportDetailsData.get(position + 1).getTimeDelay()));
        }
    }

    private String changeTimeFormat(String time) {
        String hour = "";
        String minutes = "";
        // A delay of "01:25:00" becomes "01 Hrs 25 Minutes". A null or empty delay gives "00 Hrs
        // 00 Minutes". An unparsable delay leaves both parts empty, giving " Hrs  Minutes".
        if (time != null && !time.isEmpty()) {
            SimpleDateFormat from = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat tos_hour = new SimpleDateFormat("HH");
            SimpleDateFormat tos_minute = new SimpleDateFormat("mm");
            Date d = null;
            try {
                d = from.parse(time);
                hour = tos_hour.format(d);
                minutes = tos_minute.format(d);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return hour + " Hrs " + minutes + " Minutes";
        } else {
            return "00 Hrs 00 Minutes";
        }

    }

    private String changeDateFormat(String date) {
        String displayDate = "";
        // The input is read with a 12-hour hour field and printed as the day, the full month name,
        // the year, the time and an AM/PM marker. If parsing fails, the method returns an empty
        // string.
        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat tos = new SimpleDateFormat("dd MMMM, yyyy hh:mm:ss aa");
        Date d = null;
        try {
            d = from.parse(date);
            displayDate = tos.format(d);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayDate;
    }

    @Override
    public int getTotalPageCount() {
        // Returns the page size, not the server's page total held in totalCount.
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
    public void getFenceDetails(String vehicleId, String fenceName, String date) {
        // The date and fence name are kept so that loadMore can repeat them.
        stringDate = date;
        this.fenceName = fenceName;
        // removeAll resets currentPage to 1 before it is written as "page".
        removeAll();
        isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("vehicleId", vehicleId);
            jObj.put("date", date);
            jObj.put("fenceName", fenceName);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void loadMore() {
        isLoading = true;
        try {
            // No vehicleId is put here, so the body still carries the one from the last
            // getFenceDetails call. The requested page is one past the page the server last
            // reported.
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", stringDate);
            jObj.put("fenceName", fenceName);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    @Override
    public void removeAll() {
        // Clears the rows and all paging state, then refreshes the list so it shows empty until
        // the new page arrives.
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        fenceReportDetailsData.clear();
        view.notifyAdapter();
    }

    @Override
    public void onDestroy() {

    }

    private void callApi() {
        // The current JSON body is sent as the UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());

        RequestPattern reqPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();

        dataRepository.FenceReportDetails(reqPattern, new ResponseCallback<FenceRDetailsModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, FenceRDetailsModel resp) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The placeholder is removed before new rows are appended, so it never stays in
                // the middle of the list.
                removeLaoding();
                if (resp.getStatus() != null && resp.getStatus().equals("1")) {
                    if (resp.getData() != null && !resp.getData().isEmpty()) {
                        // When the response omits total pages or current page, the previous values
                        // stay.
                        if (resp.getTotalPages() != null)
                            totalCount = resp.getTotalPages();
                        if (resp.getCurrentPage() != null)
                            currentPage = Integer.valueOf(resp.getCurrentPage());
                        view.hideNodata();
                        view.setVehicleDtails(resp);
                        fenceReportDetailsData.addAll(resp.getData());
                        if (fenceReportDetailsData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();
                        // After page 2 of 3, the page numbers differ, so the placeholder is
                        // appended. After page 3 of 3, they match: the list is marked as on its
                        // last page and gets no placeholder.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }

                    }
                } else if (resp.getStatus() != null && resp.getStatus().equals("2")) {

                    view.showNodata();
                } else {
                    view.showNodata();
                    view.showError("No Data");
                }
                view.hideLoadingIndicator();
                // Clearing isLoading here lets the scroll listener request the next page.
                isLoading = false;
            }


            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                // On failure the rows and paging state are kept, and only loading is cleared.
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
                isLoading = false;
            }

        });
    }

    private void removeLaoding() {
        // Only the last entry is removed, and only when the flag says it is the placeholder.
        if (isLoadingAdded) {
            AppLogger.e("working");
            fenceReportDetailsData.remove(fenceReportDetailsData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }


    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // The placeholder is an empty model instance, which onBindViewHolder skips when it is the
        // last entry.
        fenceReportDetailsData.add(new FenceReportDetailsData());
    }
}
