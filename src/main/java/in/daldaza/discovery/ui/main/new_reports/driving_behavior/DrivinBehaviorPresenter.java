/*
 * Loads driving behaviour rows page by page from the data repository and serves them to the list
 * adapter. drivingBehaviorApi starts over at page one and loadMore asks for the next page. Both
 * fill the shared jObj request body and go through callApi, whose callback appends rows, updates
 * the page counters and tells the view to redraw. isLoading and isLastPage guard paging, and a
 * blank trailing row stands for the loading footer while more pages remain.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.content.Context;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.driving_behavior.DrivingBehaviorData;
import in.daldaza.discovery.data.model.driving_behavior.DrivingBehaviorModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivinBehaviorPresenter implements DrivingBehaviorContract.Presenter {
    Context context;
    DrivingBehaviorContract.View view;
    DataRepository dataRepository;
    /**
     * These are the rows shown by the adapter. While isLoadingAdded is true, the last entry is a
     * blank placeholder rather than a real row.
     */
    private List<DrivingBehaviorData> drivingBehaviorData = new ArrayList<>();
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    String date;
    /**
     * totalCount and currentPage are taken from each successful response. The last page is reached
     * when the two are equal, for example currentPage 3 of 3.
     */
    private int totalCount = 1;
    private int LIMIT = 10;
    private int currentPage = 1;
    /**
     * One request object is reused by every call. put replaces each key, so a later call
     * overwrites the earlier values instead of adding to them.
     */
    private JSONObject jObj = new JSONObject();


    public DrivinBehaviorPresenter(DataRepository dataRepository, DrivingBehaviorContract.View view, Context context) {
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return drivingBehaviorData.size();
    }

    @Override
    public void onBindViewHolder(DrivinBehaviorViewHolder holder, int position) {
        // Counts are shown with a unit suffix: for example, 4 harsh accelerations display as "4
        // Times". The vehicle image loads asynchronously and shows a placeholder until it arrives.
        holder.hacceleration.setText(drivingBehaviorData.get(position).getHarshAcceleration() + " Times");
        holder.hbreaking.setText(drivingBehaviorData.get(position).getHarshBraking() + " Times");
        holder.eventTv.setText(drivingBehaviorData.get(position).getEvents() + " Events");
        holder.vehicleNameTv.setText(drivingBehaviorData.get(position).getVehicleNo());
        String url = "http://media-host.example/media/" + drivingBehaviorData.get(position).getVehImage();
        Picasso.with(context).load(url).placeholder(R.drawable.loading).into(holder.vehImage);
    }


    @Override
    public void loadMore(String date) {
        // isLoading reports true from here until one of the callbacks clears it. The page sent is
        // one past the last page the server reported, so currentPage 2 sends "3".
        isLoading = true;
        try {
            jObj.put("uderid", dataRepository.getUserId());
            jObj.put("date", date);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }

    private void callApi() {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(requestBody)
                .build();
        dataRepository.drivingBehavior(requestPattern, new ResponseCallback<DrivingBehaviorModel>(view){
            @Override
            public void onSuccess(RequestInfo requestInfo, DrivingBehaviorModel drivingBehaviorModel) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The loading footer is removed before new rows are appended, so the blank
                // placeholder never ends up between two pages.
                removeLaoding();
                if (drivingBehaviorModel.getStatus() != null &&
                        drivingBehaviorModel.getStatus().equals("1")) {
                    if (drivingBehaviorModel.getData() != null
                            &&
                            !drivingBehaviorModel.getData().isEmpty()) {
                        // The page counters move only when the response carries a total page
                        // count; without one, currentPage stays as it was.
                        if (drivingBehaviorModel.getTotalPages() != null) {
                            totalCount = drivingBehaviorModel.getTotalPages();
                            currentPage = Integer.valueOf(drivingBehaviorModel.getCurrentPage());
                        }
                        drivingBehaviorData.addAll(drivingBehaviorModel.getData());
                        if (drivingBehaviorData.size() > 0) {
                            view.hideNodata();
                        }
                        view.notifyAdapter();
                        // A response for page "2" of 2 marks the last page. Page "2" of 5 appends
                        // the blank footer row for the next load.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }
                    }
                } else if (drivingBehaviorModel.getStatus() != null && drivingBehaviorModel.getStatus().equals("2")) {
                    view.showNodata();
                } else {
                   view.showNodata();
                    view.showMessage("This Feature will be available soon.");
                }

                view.hideLoadingIndicator();
                isLoading=false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
               view.showMessage("This Feature will be available soon.");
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
    public void drivingBehaviorApi(String date) {
        // a new first page: the rows and the page count start over
        removeAll();
        this.date = date;
        isLoading = true;
        view.showLoadingIndicator();
        view.hideNodata();
        try {
            jObj.put("uderid", dataRepository.getUserId());
            jObj.put("date", this.date);
            jObj.put("limit", String.valueOf(LIMIT));
            // removeAll above has already reset currentPage to 1, so this first request always
            // sends page "1".
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi();
    }


    /**
     * Also notifies the adapter so the emptied list is drawn at once; the shared jObj is left as
     * it was.
     */
    @Override
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        drivingBehaviorData.clear();
        view.notifyAdapter();
    }

    private void removeLaoding() {
        // A row is removed only when a footer was added, so a response that arrives without a
        // footer leaves the real rows untouched.
        if (isLoadingAdded) {
            AppLogger.e("working");
            drivingBehaviorData.remove(drivingBehaviorData.size() - 1);
        }
        isLoadingAdded = false;
        view.notifyAdapter();
    }


    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        // The footer is an empty data object appended to the list, so getItemCount counts it along
        // with the real rows.
        drivingBehaviorData.add(new DrivingBehaviorData());
    }

    @Override
    public void onDestroy() {
    }
}
