/*
 * Declares each network call as a Retrofit method: every one POSTs to a path constant from Urls
 * and yields the reply decoded into its model class. Retrofit builds the implementation at runtime
 * from these annotations, resolving a relative path against the base URL of the Retrofit instance.
 * Most methods take a prebuilt RequestBody, which is sent unchanged with no converter applied. A
 * returned Call sends nothing until execute() or enqueue() is called, and it runs only once;
 * clone() gives a fresh copy for a retry.
 */
package in.daldaza.discovery.data.remote;

import in.daldaza.discovery.Urls;
import in.daldaza.discovery.data.model.alertdetails.AlertDetailsModel;
import in.daldaza.discovery.data.model.alerttype.AlertTypeModel;
import in.daldaza.discovery.data.model.alertvehicle.AlertVehicleModel;
import in.daldaza.discovery.data.model.cftoken.CfTokenModel;
import in.daldaza.discovery.data.model.dashboard.DashboardModel;
import in.daldaza.discovery.data.model.driving_behavior.DrivingBehaviorModel;
import in.daldaza.discovery.data.model.editmodel.EditVehicle;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.fence_list.FenceListModel;
import in.daldaza.discovery.data.model.fence_report_details.FenceRDetailsModel;
import in.daldaza.discovery.data.model.fence_trip.FenceTripModel;
import in.daldaza.discovery.data.model.fence_trip_details.FenceTripDetailsModel;
import in.daldaza.discovery.data.model.fencereport.FenceReportModel;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.halt_report_model.HaltReportModel;
import in.daldaza.discovery.data.model.halt_reportdetails_model.HaltReportDetailsModel;
import in.daldaza.discovery.data.model.history.HistoryModel;
import in.daldaza.discovery.data.model.idel_report.IdleReportModel;
import in.daldaza.discovery.data.model.idel_report_details.IdleReportDetailsModel;
import in.daldaza.discovery.data.model.jobreport.JobReportModel;
import in.daldaza.discovery.data.model.locate.LocateModel;
import in.daldaza.discovery.data.model.login.LoginModel;
import in.daldaza.discovery.data.model.orderid.OrderIdModel;
import in.daldaza.discovery.data.model.over_speed_location.OverSpeedLocationModel;
import in.daldaza.discovery.data.model.over_speed_vehiclelist.OverSpeedVehicleListModel;
import in.daldaza.discovery.data.model.overspeedmodel.OverSpeedReportModel;
import in.daldaza.discovery.data.model.route.RouteModel;
import in.daldaza.discovery.data.model.subscription.SubscriptionCategoryModel;
import in.daldaza.discovery.data.model.subscriptionvehicledate.SuscriptionVehicleDateModel;
import in.daldaza.discovery.data.model.subscriptionvehicles.SuscriptionVehicleModel;
import in.daldaza.discovery.data.model.tripreport.TripReportModel;
import in.daldaza.discovery.data.model.userdevice.UserDeviceModel;
import in.daldaza.discovery.data.model.vehicle_details.VehicleDetailsModel;
import in.daldaza.discovery.data.model.vehicle_summary_details.DailySummaryDetailsModel;
import in.daldaza.discovery.data.model.vehiclestatus.VehicleStatusModel;
import in.daldaza.discovery.data.model.version.VersionModel;
import in.daldaza.discovery.data.model.viewall.ViewAllModel;
import in.daldaza.discovery.data.model.viewcart.CartListModel;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit interface of the app's server (and of CashFree for genarateToken).
 */
public interface ApiService {

    @POST(Urls.LOGIN_URL)
    Call<LoginModel> login(@Body RequestBody body);

    @POST(Urls.VERSION_URL)
    Call<VersionModel> getVersion(@Body RequestBody body);

    @POST(Urls.USERDEVICE_URL)
    Call<UserDeviceModel> getUserDevice(@Body RequestBody body);

    @POST(Urls.GETVEHICLE_URL)
    Call<GetVehicleModel> getVehicle(@Body RequestBody body);

    /**
     * The reply shares ErrorStatusModel with logout, forgot, renameVehicle, addToCart, removeCart,
     * reportGenaration and paymentSuccess, so all eight decode to the same type.
     */
    @POST(Urls.FORCELOGOUT)
    Call<ErrorStatusModel> forceLogout(@Body RequestBody body);

    @POST(Urls.DASHBOARDVEHICLES_URL)
    Call<DashboardModel> getDashboardVehicles(@Body RequestBody body);

    @POST(Urls.TRIPREPORT_URL)
    Call<TripReportModel> getTripReport(@Body RequestBody body);

    @POST(Urls.OVERSPEEDREPORTURL)
    Call<OverSpeedReportModel> getOverSpeedReport(@Body RequestBody body);

    @POST(Urls.OVERSPEEDVEHICLESSURL)
    Call<OverSpeedVehicleListModel> getOverspeedVehicles(@Body RequestBody body);

    @POST(Urls.ALERTVEHICLE)
    Call<AlertVehicleModel> alertvehicle(@Body RequestBody body);

    @POST(Urls.ALERTDETAILS)
    Call<AlertDetailsModel> alertdetails(@Body RequestBody body);

    @POST(Urls.ALERTTYPE)
    Call<AlertTypeModel> getAlertType(@Body RequestBody body);

    @POST(Urls.JOBREPORT_URL)
    Call<JobReportModel> getJObReport(@Body RequestBody body);

    @POST(Urls.VEHICLESTATUS_URL)
    Call<VehicleStatusModel> vehicleStatus(@Body RequestBody body);

    /**
     * This is the only method that returns an RxJava Observable, so the Retrofit instance needs an
     * RxJava 2 call adapter factory; without one, Retrofit throws IllegalArgumentException the
     * first time this method is used. The request is sent on subscribe, and each new subscription
     * sends it again.
     */
    @POST(Urls.LOCATEVEHICLE_URL)
    Observable<LocateModel> locateVehicle(@Body RequestBody body);

    @POST(Urls.VEHICLEHISTORY_URL)
    Call<HistoryModel> vehicleHistory(@Body RequestBody body);

    @POST(Urls.VIEWALL_URL)
    Call<ViewAllModel> viewAll(@Body RequestBody body);

    @POST(Urls.ROUTE_URL)
    Call<RouteModel> vehicleRoute(@Body RequestBody body);

    @POST(Urls.LOGOUT_URL)
    Call<ErrorStatusModel> logout(@Body RequestBody body);

    @POST(Urls.FORGOT)
    Call<ErrorStatusModel> forgot(@Body RequestBody body);

    @POST(Urls.RENAMEVEHICLE)
    Call<ErrorStatusModel> renameVehicle(@Body RequestBody body);

    @POST(Urls.SUBSCRIPTIONVEHICLE)
    Call<SuscriptionVehicleModel> subscriptionVehicle(@Body RequestBody body);

    @POST(Urls.SUBSCRIPTIONVEHICLEDATE)
    Call<SuscriptionVehicleDateModel> subscriptionVehicledate(@Body RequestBody body);

    @POST(Urls.FENCELISTURL)
    Call<FenceListModel> getFenceList(@Body RequestBody body);

    @POST(Urls.FENCEREPORTURL)
    Call<FenceReportModel> getfenceReport(@Body RequestBody body);

    @POST(Urls.FENCEREPORTDETAILSURL)
    Call<FenceRDetailsModel> getfenceReportDetails(@Body RequestBody body);

    @POST(Urls.FENCETRIPREPORTURL)
    Call<FenceTripModel> getfenceTripreport(@Body RequestBody body);

    @POST(Urls.FENCETRIPDETAILSURL)
    Call<FenceTripDetailsModel> getfenceTripDetails(@Body RequestBody body);

    @POST(Urls.HALTREPORTURL)
    Call<HaltReportModel> getHaltReports(@Body RequestBody body);

    @POST(Urls.HALTREPORTDETAILSURL)
    Call<HaltReportDetailsModel> getHaltReportDetails(@Body RequestBody body);

    /**
     * Despite its name, this method posts to DAILYSUMMARYDETAILSURL and returns
     * DailySummaryDetailsModel; the single-vehicle VehicleDetailsModel comes from
     * getVehicleDetailsNew below.
     */
    @POST(Urls.DAILYSUMMARYDETAILSURL)
    Call<DailySummaryDetailsModel> getVehicleDetails(@Body RequestBody body);

    @POST(Urls.VEHICLEDETAILSURL)
    Call<VehicleDetailsModel> getVehicleDetailsNew(@Body RequestBody body);

    @POST(Urls.IDLEREPORTURL)
    Call<IdleReportModel> getIdleReport(@Body RequestBody body);

    @POST(Urls.IDLEREPORTDETAILSURL)
    Call<IdleReportDetailsModel> getIdleReportDetails(@Body RequestBody body);

    @POST(Urls.OVERSPEEDLOCATIONURL)
    Call<OverSpeedLocationModel> getOverSpeedLocation(@Body RequestBody body);

    @POST(Urls.DRIVINGBEHAVIORURL)
    Call<DrivingBehaviorModel> getDrivingBehavior(@Body RequestBody body);

    @POST(Urls.SUBCATSURL)
    Call<SubscriptionCategoryModel> getSubscriptionCat(@Body RequestBody body);

    @POST(Urls.ADDTOCARTURL)
    Call<ErrorStatusModel> addToCart(@Body RequestBody body);

    @POST(Urls.REMOVECARTURL)
    Call<ErrorStatusModel> removeCart(@Body RequestBody body);

    @POST(Urls.VIEWCARTURL)
    Call<CartListModel> getcartlist(@Body RequestBody body);

    @POST(Urls.REPORTGENARATIONURL)
    Call<ErrorStatusModel> reportGenaration(@Body RequestBody body);

    /**
     * Builds a multipart form: each map entry becomes a form-data part named by its key, sent in
     * the LinkedHashMap's insertion order and followed by the ready-made part. Retrofit throws
     * IllegalArgumentException for a null map, key or value, while a null MultipartBody.Part is
     * skipped, so the form is sent without it.
     */
    @Multipart
    @POST(Urls.EDITVEHICLEURL)
    Call<EditVehicle> editProfile(@PartMap LinkedHashMap<String, RequestBody> map, @Part MultipartBody.Part part);

    /**
     * Each map entry is added as a request header alongside the body; a null map, key or value
     * makes Retrofit throw IllegalArgumentException when the request is built. If this Urls
     * constant is an absolute URL, it replaces the base URL for this call only.
     */
    @POST(Urls.GENARATETOKENCASHFREE)
    Call<CfTokenModel> genarateToken(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * The reply decodes to OrderIdModel, whose getError() returns Object, so check its type with
     * instanceof before casting.
     */
    @POST(Urls.GETORDERIDURL)
    Call<OrderIdModel> genarateOrderId(@Body RequestBody body);

    @POST(Urls.PAYMENTSUCCESURL)
    Call<ErrorStatusModel> paymentSuccess(@Body RequestBody body);
}
