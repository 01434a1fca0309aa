/*
 * Drives the vehicle dashboard list. It fetches paged devices filtered by a status type and keeps
 * them in dashboardList, which also supplies the list's item count and row binding; it also
 * handles row actions such as locate, route, history, rename and image edit. dashboardApi resets
 * the paging state and asks for the first page, and loadMore asks for the next page. Both write
 * into the shared jObj and go through callApi, whose callback appends devices, copies the page
 * counters from the response and, while pages remain, adds an empty Device as a loading row. That
 * loading row is removed when the next response arrives. isLoading and isLastPage let the caller
 * know whether another loadMore is allowed.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.dashboard.DashboardModel;
import in.daldaza.discovery.data.model.dashboard.Device;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.vehiclestatus.VehicleStatusModel;
import in.daldaza.discovery.data.remote.APIError;
import in.daldaza.discovery.ui.base.BasePresenterImpl;
import in.daldaza.discovery.utils.AppLogger;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardPresenter extends BasePresenterImpl implements DashboardContract.Presenter {

    private Activity context;
    /**
     * Devices in display order. While isLoadingAdded is true, the last element is an empty
     * placeholder Device rather than a real vehicle.
     */
    private List<Device> dashboardList = new ArrayList<>();
    private DataRepository dataRepository;
    private DashboardContract.View view;
    /**
     * isLastPage is set true once the server's current page equals its total pages. isLoading is
     * true while a list request is in flight, and isLoadingAdded marks that the placeholder is
     * present.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    private boolean isLoadingAdded = false;
    /**
     * Status exactly as passed to dashboardApi, kept so that editVehicle can reload the list with
     * the same filter.
     */
    String Type = "";
    /**
     * totalCount holds the server's page count, not an item count. LIMIT is the page size sent
     * with every list request, and currentPage is replaced by the page number the server reports.
     */
    private int totalCount = 1, LIMIT = 50, currentPage = 1;
    /**
     * Payload shared by dashboardApi and loadMore. put overwrites existing keys, so each list
     * request carries the latest userId, type, limit and page.
     */
    private JSONObject jObj = new JSONObject();
    /**
     * Filter sent as "type", always lowercased. It starts as "all".
     */
    private String statusType = "All".toLowerCase();

    public DashboardPresenter(DataRepository dataRepository, DashboardContract.View view, Activity context) {
        super(dataRepository);
        this.dataRepository = dataRepository;
        this.view = view;
        this.context = context;
    }

    @Override
    public void onDestroy() {

    }



            @Override
            public int getItemCount() {
                return dashboardList.size();
            }

            @Override
            public void onBindViewHolder(final DashboardViewHolder holder, int position) {
                // For the placeholder Device every getter checked below is null, so its row keeps
                // the image, texts and colours the recycled holder already had.
                final Device dashboardIndex = dashboardList.get(position);
                if (dashboardIndex.getVehicleStatus() != null) {
                    // The image URL is the media base plus the vehicle's image name. It loads only
                    // when a status is present, with the loading drawable shown until Picasso
                    // finishes.
                    String selectedImage = "https://media-host.example/media/";

                    selectedImage += dashboardIndex.getVehicleImage();

                    Picasso.with(context).load(selectedImage).placeholder(R.drawable.loading).into(holder.vehImage);
                }
                if (dashboardIndex.getVehicleStatus() != null) {
                    // The status is compared ignoring case against four known values to pick the
                    // name colour. A status matching none of them leaves the colour the recycled
                    // holder already had.
                    if (dashboardIndex.getVehicleStatus().equalsIgnoreCase("Running")) {
                        int runningColor = ContextCompat.getColor(context, R.color.colorRunning);
                        holder.vehicleNameTv.setTextColor(runningColor);
                    }
                    if (dashboardIndex.getVehicleStatus().equalsIgnoreCase("Idle")) {
                        int idleingColor = ContextCompat.getColor(context, R.color.colorIdle);
                        holder.vehicleNameTv.setTextColor(idleingColor);
                    }
                    if (dashboardIndex.getVehicleStatus().equalsIgnoreCase("Halted")) {
                        int haltedColor = ContextCompat.getColor(context, R.color.colorhaled);
                        holder.vehicleNameTv.setTextColor(haltedColor);
                    }
                    if (dashboardIndex.getVehicleStatus().equalsIgnoreCase("Disconnected")) {
                        int disconnectedColor = ContextCompat.getColor(context, R.color.colorDisconnected);
                        holder.vehicleNameTv.setTextColor(disconnectedColor);

                    }
                }
                holder.iceditname.setColorFilter(ContextCompat.getColor(context, R.color.colorWhite));

                holder.ic_locate.setColorFilter(ContextCompat.getColor(context, R.color.colorRedLight));



                if (dashboardIndex.getVehNo() != null) {
                    holder.vehicleNameTv.setText(dashboardIndex.getVehNo());
                }


                if (dashboardIndex.getVehicleStatus() != null) {
                    // Only the exact string "Disconnected" is shown as "No data". Every other
                    // status is shown as received.
                    if (dashboardIndex.getVehicleStatus().equals("Disconnected")) {
                        holder.vehicleStatusTv.setText("No data");
                    } else {
                        holder.vehicleStatusTv.setText(dashboardIndex.getVehicleStatus());
                    }
                }

                // The distance string is parsed as a double and formatted in the default locale
                // with no fraction digits. For example, "1234.6" becomes "1,235 km" in an English
                // locale. Text that is not a number throws NumberFormatException.
                if (dashboardIndex.getDailyDistance() != null) {
                    NumberFormat format = DecimalFormat.getInstance();
                    format.setMaximumFractionDigits(0);
                    Double dailyDistance = Double.parseDouble(dashboardIndex.getDailyDistance());
                    holder.distanceTv.setText(format.format(dailyDistance).toString() + " km");
                }
                if (dashboardIndex.getSpeed() != null) {

                    NumberFormat format = DecimalFormat.getInstance();
                    format.setMaximumFractionDigits(0);
                    // Formatted the same way as distance, so "42.4" shows as "42" followed by the
                    // kmph string resource.
                    Double speed = Double.parseDouble(dashboardIndex.getSpeed());
                    holder.speedTv.setText(format.format(speed) + " " + view.getStringValue(R.string.kmph));
                }
                // The fuel row is shown only when fuelStatus is Boolean true. Null or false hides
                // it.
                if (dashboardIndex.getFuelStatus()!=null&&dashboardIndex.getFuelStatus()==true){
                    holder.fuelLayout.setVisibility(View.VISIBLE);
                    holder.fuelLayout.setVisibility(View.VISIBLE);


                    if (dashboardIndex.getFuel() != null) {
                        holder.fuelTv.setText(dashboardIndex.getFuel() + "%");
                    }
                }

                else {
                    holder.fuelLayout.setVisibility(View.GONE);
                    holder.fuelLayout.setVisibility(View.GONE);
                }
                // The server timestamp is parsed once for the date view and once for the time
                // view, and the time gets a leading ", ". If parsing fails, the stack trace is
                // printed and both views keep their previous text.
                if (dashboardIndex.getUpdatedTime() != null) {
                    try {
                        holder.dateTv.setText(AppConstants.sdfViewSmonDate.format(AppConstants.sdfServerDateTime.parse(dashboardIndex.getUpdatedTime())));
                        holder.timeTv.setText(", "+AppConstants.sdfViewTime1.format(AppConstants.sdfServerDateTime.parse(dashboardIndex.getUpdatedTime())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (dashboardIndex.getAddress() != null) {
                    holder.addressTv.setVisibility(View.VISIBLE);
                    holder.addressTv.setText(dashboardIndex.getAddress());
                } else {
                    holder.addressTv.setVisibility(View.GONE);
                }

                // Opens the rename dialog with the currently displayed name, the image URL and the
                // vehicle id. It passes the position captured when the row was bound, which
                // renameVehicle later uses to index dashboardList.
                holder.editname.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        String selectedImage = "http://images-host.example/media/";

                        selectedImage = selectedImage + dashboardIndex.getVehicleImage();
                        DashboardPresenter.this.view.showDialog(holder,position,holder.vehicleNameTv.getText().toString(),selectedImage,dashboardIndex.getVehicleId());

                    }
                });

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The formatted distance text, such as "1,235 km", is passed on as
                        // displayed rather than the raw value.
                        DashboardPresenter.this.view.startVehicleDtailsFragment(dashboardIndex.getVehicleId(), dashboardIndex.getVehNo(),holder.distanceTv.getText().toString());
                    }
                });
    }


    @Override
    public void onRouteClickListener(DashboardViewHolder holder, int position) {
        // Route, history and locate all read the device at the adapter position, so the position
        // must index the current dashboardList.
        view.onRouteClickListener(dashboardList.get(position).getVehNo(), dashboardList.get(position).getVehicleId());
    }

    @Override
    public void onHistoryClickListener(DashboardViewHolder holder, int position) {
        view.onHistoryClickListener(dashboardList.get(position).getVehNo(), dashboardList.get(position).getVehicleId());
    }

    /**
     * Asks for the page after currentPage while reusing userId and type from the last request.
     * currentPage itself only changes when the response reports its page.
     */
    @Override
    public void loadMore() {
        isLoading = true;
        try {
            jObj.put("userId", getUserId());
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("type", statusType);
            jObj.put("page", String.valueOf(currentPage + 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(statusType);
    }

    /**
     * Posts jObj as JSON. The callback is the single place that merges list responses into
     * dashboardList and clears isLoading.
     */
    private void callApi(String status) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(requestBody).build();
        dataRepository.dashboardVehicles(requestPattern, new ResponseCallback<DashboardModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, DashboardModel dashboardJSONModel) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                // The placeholder is removed first, so the new devices are appended directly after
                // the real rows.
                removeLaoding();
                if (dashboardJSONModel.getStatus() != null && dashboardJSONModel.getStatus().equals("1")) {
                    // A status of "1" with an empty device list appends nothing and leaves the
                    // page counters and isLastPage unchanged.
                    if (dashboardJSONModel.getData() != null && !dashboardJSONModel.getData().getDevices().isEmpty()) {
                        if (dashboardJSONModel.getTotalPages() != null)
                            totalCount = dashboardJSONModel.getTotalPages();
                        if (dashboardJSONModel.getCurrentPage() != null)
                            currentPage = Integer.valueOf(dashboardJSONModel.getCurrentPage());
                        dashboardList.addAll(dashboardJSONModel.getData().getDevices());
                        view.notifyAdapter();
                        // For example, with totalPages 3 and page 2 returned, a placeholder is
                        // added for the next load; once page 3 arrives, isLastPage becomes true
                        // and no placeholder is added.
                        if (currentPage == totalCount) {
                            isLastPage = true;
                            isLoadingAdded = false;
                        } else {
                            addLoading();
                        }
                    }
                    view.setRecyclerView();
                } else if (dashboardJSONModel.getStatus() != null && dashboardJSONModel.getStatus().equals("2")) {
                    view.showNodata();
                } else {
                    view.showError(R.string.some_error);
                }
                view.hideLoadingIndicator();
                isLoading = false;
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                removeLaoding();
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
    public void dashboardApi(String status, boolean isRefresh) {
        Type = status;
        removeAll();
        AppLogger.d(isRefresh + " isRefresh");
        isLoading = true;
        if (!isRefresh)
            view.showLoadingIndicator();

        view.hideNodata();

        statusType = status.toLowerCase();
        try {
            jObj.put("userId", getUserId());
            jObj.put("type", statusType);
            jObj.put("limit", String.valueOf(LIMIT));
            jObj.put("page", String.valueOf(currentPage));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callApi(statusType);
    }

    @Override
    public void vehicleStatusApi() {
        // A local payload that shadows the shared jObj, so the status request leaves the list
        // paging fields untouched.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(requestBody).build();
        dataRepository.vehicleStatus(requestPattern, new ResponseCallback<VehicleStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, VehicleStatusModel vehicleStatusModel) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
                if (vehicleStatusModel != null) {
                    // Any status other than "1", or missing data, is ignored without showing an
                    // error.
                    if (vehicleStatusModel.getStatus() != null && vehicleStatusModel.getStatus().equals("1")) {
                        if (vehicleStatusModel.getData() != null) {
                            view.setVehicleStatusData(vehicleStatusModel.getData());
                        }
                    }
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideRefreshView();
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void removeAll() {
        isLoading = false;
        isLastPage = false;
        isLoadingAdded = false;
        currentPage = 1;
        dashboardList.clear();
        view.notifyAdapter();
        AppLogger.d("in clear data");
    }

    @Override
    public void onLocateClickListener(DashboardViewHolder holder, int position) {
        AppLogger.d("vehId " + dashboardList.get(position).getVehicleId() + " vehNo " + dashboardList.get(position).getVehNo());
        view.onLocateClickListener(dashboardList.get(position).getVehNo(), dashboardList.get(position).getVehicleId());
    }
    @Override
    public void renameVehicle(String vehiclename, final int position) {
        AppLogger.e("vehicle id  " + dashboardList.get(position).getVehicleId());
        view.showLoadingIndicator();
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("userId", getUserId());
            jObj.put("vehicleId", dashboardList.get(position).getVehicleId());
            jObj.put("vehicleNumber", vehiclename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jObj.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder()
                .setRequestBody(body)
                .build();
        dataRepository.renameVehicle(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel errorStatusModel) {

                if (errorStatusModel.getStatus().equals("1")) {
                    changename(vehiclename,position);
                    view.hideLoadingIndicator();
                } else {
                    view.hideLoadingIndicator();
                    view.showError(R.string.some_error);
                }

            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void editVehicle(String vehicleId, String vehicleIcon, File file) {
        view.showLoadingIndicator();
        LinkedHashMap<String, RequestBody> map = new LinkedHashMap<>();
        map.put("vehicleId", RequestBody.create(MediaType.parse("text/plain"), vehicleId));
        map.put("userId", RequestBody.create(MediaType.parse("text/plain"), dataRepository.getUserId()));
        map.put("vehicleIcon", RequestBody.create(MediaType.parse("text/plain"), vehicleIcon));

        RequestPattern requestPattern;
        MultipartBody.Part imgParts = null;
        if (file != null) {
            RequestBody requestImage = RequestBody.create(MediaType.parse("image/*"), file);
            imgParts = MultipartBody.Part.createFormData("vehicleImage", file.getName(), requestImage);
        }
        requestPattern = new RequestPattern.RequestBuilder().setRequestBodyMap(map).setPart(imgParts).build();

        dataRepository.editProfile(requestPattern, new ResponseCallback<EditVehicle>(view) {
           
            @Override
            public void onSuccess(RequestInfo requestInfo, final EditVehicle editVehicle) {
                view.hideLoadingIndicator();
                if (editVehicle.getStatus().equals("1")) {
                    view.dismissAlert();
                    view.showMessage("Added Successfully");
                    // On success the list is reloaded from page 1 with the last status filter, and
                    // the full-screen loading indicator is shown again.
                    dashboardApi(Type,false);
                } else view.showError(R.string.some_error);
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
            }
        });
    }
    /**
     * Removes the last element only when it is the placeholder. The adapter is notified in every
     * case.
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
     * Appends an empty Device as the loading row. It does not notify the adapter itself.
     */
    private void addLoading() {
        isLastPage = false;
        isLoadingAdded = true;
        dashboardList.add(new Device());
    }
    /**
     * Changes the device's number in place at the given position and redraws the list.
     */
    public void changename(String vehiclename,int position) {
        dashboardList.get(position).setVehNo(vehiclename);
        view.notifyAdapter();
    }
}
