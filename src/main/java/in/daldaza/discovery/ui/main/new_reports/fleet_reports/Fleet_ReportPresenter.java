/*
 * Fetches per-vehicle job reports and feeds them to a RecyclerView through the view contract.
 * getvehicle loads the user's vehicle ids into vehList and starts a chain. In that chain
 * jobReportApi and jobcallApi request one vehicle's report, and each response, success or error,
 * triggers the request for the next id. All requests share the jObj body, which each step
 * overwrites key by key. Rows collect in jobreportlistList and are bound to holders by
 * onJobBindViewHolder.
 */
package in.daldaza.discovery.ui.main.new_reports.fleet_reports;

import android.util.Log;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.jobreport.JobReportData;
import in.daldaza.discovery.data.model.jobreport.JobReportModel;
import in.daldaza.discovery.data.model.tripreport.TripReportModel;
import in.daldaza.discovery.data.model.tripreport.TripreportData;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.utils.AppLogger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class Fleet_ReportPresenter implements Fleet_ReportContract.Presenter{
    private DataRepository dataRepository;
    private Fleet_ReportContract.View view;
    /**
     * paginationAdded marks that a placeholder row sits at the end of a list; it must be removed
     * before real rows are appended.
     */
    private boolean mIsLoading,mIsLastPage,paginationAdded;
    private int currentPage, totalPage;
    private static final int DEFAULT_CURRENT_PAGE =1, DEFAULT_TOTAL_PAGE =1;
    private List<TripreportData> reportlistList=new ArrayList<>();
    private List<JobReportData> jobreportlistList=new ArrayList<>();
    private List<String> vehList = new ArrayList<>();
    /**
     * LIMIT is the page size sent with every report request. pos indexes vehList and names the
     * vehicle whose report is requested next.
     */
    private int totalCount=0, LIMIT = 6 ,pos = 0;
    /**
     * Shared request body: each request method puts its keys again, replacing earlier values, and
     * the body is serialized only when a request is built.
     */
    private JSONObject jObj = new JSONObject();
    String vehicleId="";
    private boolean isRefreshing = false;

    public Fleet_ReportPresenter(DataRepository dataRepository, Fleet_ReportContract.View view) {
        this.dataRepository = dataRepository;
        this.view=view;
    }

    /**
     * Returns paging to page 1 of 1 and clears the loading and placeholder flags; mIsLastPage is
     * left as it is.
     */
    private void resetValueForInitialCall(){
        mIsLoading=false;
        paginationAdded=false;
        currentPage = DEFAULT_CURRENT_PAGE;
        totalPage = DEFAULT_TOTAL_PAGE;
    }

    /**
     * Resets paging, then writes the user, vehicle, date, page size and page into jObj, with limit
     * and page as strings, before calling callApi.
     */
    @Override
    public void reportApi(String vehicleId, String date, final int viewType) {
        resetValueForInitialCall();
        view.showLoadingIndicator();
        try{
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("vehicleId", vehicleId);
            jObj.put("date", date);
            jObj.put("limit",String.valueOf(LIMIT));
            jObj.put("page",String.valueOf(currentPage));
        }catch (JSONException e){
            e.printStackTrace();
        }
        callApi(viewType);
    }

    /**
     * Builds its own body holding only the user id, so the shared jObj is untouched. A non-empty
     * response runs removeAll, which resets pos to 0, and then refills vehList with the ids as
     * strings. An empty or missing list leaves vehList as it was. The job chain starts only while
     * vehList holds at least one id.
     */
    @Override
    public void getvehicle(String date) {
        JSONObject jObj = new JSONObject();
        try{
            jObj.put("userId", dataRepository.getUserId());
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());
        RequestPattern repoInfo = new RequestPattern.RequestBuilder()
                .setUrl("/proApi/v1/getVehicles/")
                .setRequestBody(body)
                .build();

        dataRepository.getvehicle(repoInfo, new ResponseCallback<GetVehicleModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, GetVehicleModel response) {

                if(response.getData() != null && response.getData().size() > 0) {
                    removeAll();
                    int size = response.getData().size();
                    for(int i=0; i<size; i++){
                        vehList.add(String.valueOf(response.getData().get(i).getId()));

                    }
                }
                if(vehList.size()>0){
                    jobReportApi("",date,2);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return reportlistList.size();
    }

    @Override
    public int getJobItemCount() {
        return jobreportlistList.size();
    }

    @Override
    public void onBindViewHolder(Fleet_ReportViewHolder holder, int position) {

    }

    /**
     * The holder must have been built with viewType 2, since only then are these fields looked up.
     * Each value is written only when it is non-null, and the row number is position plus one, so
     * position 0 shows 1.
     */
    @Override
    public void onJobBindViewHolder(Fleet_ReportViewHolder holder, int position) {
        if(jobreportlistList!=null && jobreportlistList.size() > 0) {
            holder.index.setText(String.valueOf(position + 1));

            if(jobreportlistList.get(position).getVehicle()!=null){
                holder.vehicleNumer.setText(jobreportlistList.get(position).getVehicle());
            }

            if(jobreportlistList.get(position).getDistance()!=null){
                // Shown with no decimals: the default-locale formatter rounds, so 12.6 gives "13
                // km", and in an English locale 1234.4 gives "1,234 km".
                double value = jobreportlistList.get(position).getDistance();
                String number;
                NumberFormat formatter = DecimalFormat.getInstance();
                formatter.setMaximumFractionDigits(0);
                number = formatter.format(value);
                holder.jdistance.setText(number+" "+"km" );
            }

            if(jobreportlistList.get(position).getEnginTime()!=null){
                holder.ontime.setText(jobreportlistList.get(position).getEnginTime());
            }

            if(jobreportlistList.get(position).getIdleTime()!=null){
                holder.idletime.setText(jobreportlistList.get(position).getIdleTime());
            }

            if(jobreportlistList.get(position).getMaxSpeed()!=null){
                holder.acidletime.setText(jobreportlistList.get(position).getMaxSpeed()+" "+"Km/h");
            }

            if(jobreportlistList.get(position).getHalts()!=null){
                holder.stoppage.setText(String.valueOf(jobreportlistList.get(position).getHalts()));
            }

            if(jobreportlistList.get(position).getHaltTime()!=null){
                holder.stoppagetime.setText(jobreportlistList.get(position).getHaltTime());
            }
        }
    }

    /**
     * The request's vehicleId is always vehList.get(pos), not the parameter, so vehList must hold
     * an entry at pos or this throws. The parameter is only stored for loadMore.
     */
    @Override
    public void jobReportApi(String vehicleId, String date,final int viewType) {
        this.vehicleId = vehicleId;
        view.showLoadingIndicator();

        try {
            jObj.put("userId", dataRepository.getUserId());
            jObj.put("vehicleId", vehList.get(pos));
            jObj.put("date", date);
            jObj.put("limit",String.valueOf(LIMIT));
            jObj.put("page",String.valueOf(currentPage));
        }catch (JSONException e){
            e.printStackTrace();
        }
        jobcallApi(viewType,date);
    }

    private void jobcallApi(int viewTpe, final String date) {
        view.showLoading();

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jObj.toString());

        RequestPattern repoInfo = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();


        dataRepository.jobReports(repoInfo, new ResponseCallback<JobReportModel>(view) {

            @Override
            public void onSuccess(RequestInfo requestInfo, JobReportModel response) {
                view.hideprogressbar();
                AppLogger.e("running job");
                // Status "1" means rows came back: the view is told data exists and the rows are
                // appended as job rows. Any other status only hides the loading view.
                if (response.getStatus() != null && response.getStatus().equals("1")) {

                    view.dataAvilable();
                    setDatas(null,response,viewTpe);
                    view.hideLoading();
                } else {
                    view.hideLoading();
                }
                // Request the report of the next vehicle until all are loaded
                if(vehList.size()!=pos+1){
                    pos++;
                    jobReportApi("",date,2);
                }
                view.hideLoadingIndicator();
            }

            @Override
            public void onDataNotAvailable(RequestInfo requestInfo) {
                super.onDataNotAvailable(requestInfo);
            }

            // Hides the loading view and shows a generic message; the progress bar that success
            // hides is left alone here.
            @Override
            public void onError(RequestInfo requestInfo, APIError error) {

                view.hideLoading();
                view.showError(R.string.some_error);
                Log.e("abc" + requestInfo.getDataRepo(),"abc " + error.getError());
                // the other vehicles' reports still come
                if(vehList.size()!=pos+1){
                    pos++;
                    jobReportApi("",date,2);
                }
                view.hideLoadingIndicator();

            }
        });
    }

    // Common method to set values to recyclerView adapter
    private void setDatas(TripReportModel model,JobReportModel jobModel,int viewType) {
        // viewType picks the model: 1 reads model and 2 reads jobModel, so the one matching
        // viewType must be non-null. jobcallApi passes null as the trip model with viewType 2. A
        // null or empty data list changes nothing.
        if (viewType == 1) {
            List<TripreportData> data = model.getData();
            if (data == null || data.isEmpty()) {

            } else {
                // On the first non-empty page after refreshData, the old rows are dropped before
                // appending. The flag is then cleared, so later pages and later vehicles in the
                // chain append.
                if (isRefreshing) {
                    reportlistList.clear();
                    isRefreshing = false;
                    view.hideprogressbar();
                }
                removePagination();


                if (data != null && !data.isEmpty()) {
                    reportlistList.addAll(data);

                    if (currentPage < totalPage)
                        addPagination(1);

                    view.notifyAdapter();
                }
            }
        }
        if (viewType == 2) {
            List<JobReportData> data = jobModel.getData();
            if (data == null || data.isEmpty()) {
            } else {
                if (isRefreshing) {
                    jobreportlistList.clear();
                    isRefreshing = false;
                    view.hideprogressbar();
                }

                removePagination();

                if (data != null && !data.isEmpty()) {
                    jobreportlistList.addAll(data);

                    if (currentPage < totalPage)
                        addPagination(2);

                    view.notifyAdapter();
                }
            }
        }
    }
    private void callApi(int viewType){

    }

    /**
     * paginationAdded is one flag for both lists, so at most one trailing placeholder is removed
     * per call. mIsLoading is cleared either way.
     */
    private void removePagination() {
        if (paginationAdded && !reportlistList.isEmpty()) {
            int position = reportlistList.size() - 1;
            reportlistList.remove(position);
            view.notifyItemRemoved(position);
            paginationAdded = false;
        }
        if (paginationAdded && !jobreportlistList.isEmpty()) {
            int position = jobreportlistList.size() - 1;
            jobreportlistList.remove(position);
            view.notifyItemRemoved(position);
            paginationAdded = false;
        }
        mIsLoading = false;
    }

    /**
     * While pages remain, appends an empty row of the matching type as the loading placeholder;
     * otherwise marks the last page.
     */
    private void addPagination(int viewType) {
        if (currentPage < totalPage) {
            mIsLoading=false;
            if(viewType==1) {
                reportlistList.add(new TripreportData());
            }
            if(viewType==2)
                jobreportlistList.add(new JobReportData());

            paginationAdded = true;
        } else {
            mIsLastPage = true;
        }
    }

    /**
     * Moves to the next page only while currentPage < totalPage. It rewrites jObj with the stored
     * vehicleId and the new page, then calls the request for viewType.
     */
    @Override
    public void loadMore(String vehicle,String date,int viewType) {
        if (currentPage < totalPage) {
            currentPage++;
            try{
                jObj.put("userId", dataRepository.getUserId());
                jObj.put("vehicleId", vehicleId);
                jObj.put("date", date);
                jObj.put("limit",String.valueOf(LIMIT));
                jObj.put("page",String.valueOf(currentPage));
            }catch (JSONException e){
                e.printStackTrace();
            }
            if(viewType==1)
            callApi(viewType);
            else if(viewType==2)
                jobcallApi(viewType,date);
        }
    }

    /**
     * Marks a refresh so setDatas replaces rows rather than appending, then resets paging and pos
     * to 0 and re-requests by viewType. The job list itself is cleared only once new rows arrive.
     */
    @Override
    public void refreshData(String vehicleId,String date,int viewType) {
        isRefreshing = true;
        mIsLastPage=false;
        reportlistList.clear();
        resetValueForInitialCall();
        pos = 0;
        if(viewType==1)
            reportApi(vehicleId,date,viewType);
        if(viewType==2)
            jobReportApi(vehicleId,date,viewType);
    }

    /**
     * Clears the job rows and vehicle ids, notifies the adapter, and returns to page 1 and pos 0.
     */
    @Override
    public void removeAll() {
        isRefreshing = false;
        currentPage=1;
        jobreportlistList.clear();
        vehList.clear();
        view.notifyAdapter();
        pos = 0;
    }

    @Override
    public int getTotalPageCount() {
        return LIMIT;
    }

    @Override
    public boolean isLastPage() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return mIsLoading;
    }


    @Override
    public void onDestroy() {

    }
}
