/*
 * Drives a paged fence-crossing report list. dashboardApi resets state and asks for the first
 * page, and loadMore asks for the next one; both fill the shared JSON body jObj and send it
 * through callApi to DataRepository.FenceReports. Each successful page is appended to
 * fenceReportDataArrayList, which also backs the RecyclerView through getItemCount and
 * onBindViewHolder. While more pages remain, an empty FenceReportData stays at the end of the list
 * as a loading row, flagged by isLoadingAdded and removed before the next page is added. getFence
 * separately fills a fence spinner, and setIndex and getIndex keep the chosen position in the
 * repository as a string.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import android.content.Context;
import android.view.View;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.fence_list.FenceListModel;
import in.daldaza.discovery.data.model.fencereport.FenceReportData;
import in.daldaza.discovery.data.model.fencereport.FenceReportModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FenceReportPresenter implements FenceReportContract.Presenter {

    DataRepository dataRepository;
    FenceReportContract.View view;
    Context context;
    //Dashboard data from api
    private List<FenceReportData> fenceReportDataArrayList = new ArrayList<>();
    /**
     * Set once the page reported by the server equals totalCount, and cleared again by removeAll
     * or addLoading.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a request is built until its callback runs, whichever way it ends.
     */
    private boolean isLoading = false;
    /**
     * True while the last list element is the empty loading row rather than real data.
     */
    private boolean isLoadingAdded = false;
    String stringDate = "";
    String fenceName = "";
    /**
     * Total pages as reported by the server. It keeps its old value when a response leaves it out,
     * and starts at 1.
     */
    private int totalCount = 1;
    /**
     * Page size, sent as the "limit" string in every report request.
     */
    private int LIMIT = 10;
    private int currentPage = 1;

    //Dashboard request param
    private JSONObject jObj = new JSONObject();

    /*
     * Creates the presenter with its repository, view and context
     * */
    public FenceReportPresenter(DataRepository dataRepository, FenceReportContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    //Get items count
    @Override
    public int getItemCount() {
        return fenceReportDataArrayList.size();
    }

    //Attaching data to views
    @Override
    public void onBindViewHolder(FenceReportViewHolder holder, int position) {
        // The trailing loading row is an empty FenceReportData, so it is left unbound.
        if (isLoadingAdded && position == fenceReportDataArrayList.size() - 1)
            return; // the loading row has no vehicle to show
        holder.vehicleNameTv.setText(fenceReportDataArrayList.get(position).getVehicleNo());
        holder.numofcerosses.setText(fenceReportDataArrayList.get(position).getCrosses() + " Crosses");
        holder.statusTv.setText(fenceReportDataArrayList.get(position).getLastStatus());

        // Any status other than "out", compared ignoring case, shows the inside icon: "OUT" gives
        // the out icon, while "in" gives the inside icon.
        if (fenceReportDataArrayList.get(position).getLastStatus().equalsIgnoreCase("out")) {
            holder.fenceStatusImage.setImageResource(R.drawable.ic_fence_out);
        } else {
            holder.fenceStatusImage.setImageResource(R.drawable.ic_fence_in);
        }

        // The vehicle's image name is appended to a fixed media base URL; Picasso shows the
        // loading drawable until the download finishes.
        String imageUrl = "http://media-host.example/media/" + fenceReportDataArrayList.get(position).getVehImage();
        Picasso.with(context).load(imageUrl).placeholder(R.drawable.loading).into(holder.vehImage);

        holder.outerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Uses the position captured at bind time and the date stored by dashboardApi,
                    // so clicks report the date of the list currently shown.
                    FenceReportPresenter.this.view.vehicleClickListener("" + fenceReportDataArrayList.get(position).getVehicleId(),
                            fenceReportDataArrayList.get(position).getName(), stringDate);
            }
        });

    }

    @Override
    public void loadMore() {
        // The flag is cleared only in the callApi callbacks.
        isLoading = true;
        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("date", stringDate);
            jObj.put("fenceName", fenceName);
            jObj.put("limit", String.valueOf(LIMIT));
            // Asks for the page after the last one the server confirmed; after page 1 has arrived,
            // this sends "page" as "2".
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    private void callApi() {
        // Serialises jObj as it stands now, so callers must put all keys before calling.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern info = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();

        dataRepository.FenceReports(info, new ResponseCallback<FenceReportModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, FenceReportModel response) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The loading row comes off before new items are appended, so it never sits
                // between two pages.
                removeLaoding();
                if (response.getStatus() != null && response.getStatus().equals("1")) {
                    // A status of "1" with empty data changes neither the list nor the paging
                    // state.
                    if (response.getData() != null && !response.getData().isEmpty()) {
                        if (response.getTotalPages() != null)
                            totalCount = response.getTotalPages();
                        if (response.getCurrentPage() != null)
                            currentPage = Integer.valueOf(response.getCurrentPage());
                        fenceReportDataArrayList.addAll(response.getData());
                        if (fenceReportDataArrayList.size() > 0) {
                            view.hideNodata();
                        } else {
                            view.showNodata();
                        }
                        view.notifyAdapter();
                        // With 3 pages, pages 1 and 2 each end with a loading row; page 3 sets
                        // isLastPage and adds none.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }
                    }
                } else if (response.getStatus() != null && response.getStatus().equals("2")) {
                    view.showNodata();
                } else {
                    view.showNodata();
                    view.showError("No Data");
                }
                view.hideLoadingIndicator();
                // Cleared whatever the status was, so the next load can start.
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
                // Clearing the flag here lets a later scroll or refresh retry the request.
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

    //Api call to dashboard list
    @Override
    public void dashboardApi(String method, boolean isNeedToShowProgress, String date, String fenceName) {
        // Kept for loadMore and for the click callback in onBindViewHolder.
        stringDate = date;
        this.fenceName = fenceName;
        // removeAll sets currentPage back to 1 and empties the list, so this call always requests
        // the first page.
        removeAll();
        isLoading = true;
        // The indicator appears only when isNeedToShowProgress is false.
        if (!isNeedToShowProgress) {
            view.showLoadingIndicator();
        }
        view.hideNodata();

        try {
            jObj.put("userId", dataRepository.getUserId());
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
    public void onDestroy() {

    }

    @Override
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        fenceReportDataArrayList.clear();
        view.notifyAdapter();
    }

    @Override
    public void getFence() {

        try {
            // Only userId is set; keys put by earlier report requests stay in the same jObj and
            // are sent as well.
            jObj.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern info = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();

        dataRepository.getFenceList(info, new ResponseCallback<FenceListModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, FenceListModel response) {
                // The spinner is filled only for status "1" with at least one fence; any other
                // reply shows "Fence not available".
                if (response.getStatus().equals("1") && response.getData().size() > 0) {
                    view.setSpinnerData(response.getData());
                    view.hideNodata();
                } else {
                    view.showError("Fence not available");
                    view.showNodata();
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public void setIndex(int selectedPosition) {
        // The position is stored as a string; getIndex parses it back with Integer.parseInt, which
        // throws NumberFormatException if the stored text is not a number.
        dataRepository.setName(String.valueOf(selectedPosition));
    }

    @Override
    public int getIndex() {

        return Integer.parseInt(dataRepository.getName());
    }

    private void removeLaoding() {
        // Drops the last element only when it is the loading row; the adapter is notified in
        // either case.
        if (isLoadingAdded) {
            AppLogger.e("working");
            fenceReportDataArrayList.remove(fenceReportDataArrayList.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }

    /**
     * Appends the placeholder that onBindViewHolder skips, and marks more pages as still to come.
     */
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        fenceReportDataArrayList.add(new FenceReportData());
    }
}
