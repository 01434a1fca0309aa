/*
 * Acts as the single entry point for app data: a lazily created singleton that implements
 * DataManager by forwarding each call unchanged to one of three helpers given on first creation.
 * Session values such as the login flag, name, token and ids go to the preference helper, while
 * every request method goes to the API helper, which answers through the caller's ResponseCallback
 * or, for spotVehicle, an RxJava Observable. No method here changes arguments or results, so
 * threading, errors and storage are whatever those helpers do. getInstance must be called with
 * real helpers first, since later calls cannot replace them.
 */
package in.daldaza.discovery.data;

import in.daldaza.discovery.data.local.DbHelper;
import in.daldaza.discovery.data.model.alertdetails.AlertDetailsModel;
import in.daldaza.discovery.data.model.alerttype.AlertTypeModel;
import in.daldaza.discovery.data.model.alertvehicle.AlertVehicleModel;
import in.daldaza.discovery.data.model.dashboard.DashboardModel;
import in.daldaza.discovery.data.model.driving_behavior.DrivingBehaviorModel;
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
import in.daldaza.discovery.data.pref.PreferenceHelper;
import in.daldaza.discovery.data.remote.ApiHelper;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Because it implements DataManager, this repository can be passed wherever an ApiHelper,
 * PreferenceHelper or DbHelper is expected.
 */
public class DataRepository implements DataManager {

    /**
     * Null until the first getInstance call, then never reset by this class.
     */
    private static DataRepository ourInstance;

    /**
     * Target of every network method below, including the Observable-based spotVehicle.
     */
    private ApiHelper apiHelper;

    /**
     * Target of every session getter and setter, plus logOut, clearPref and isRememberUser.
     */
    private PreferenceHelper preferencesHelper;

    /**
     * Database helper from the first getInstance call.
     */
    private DbHelper dbHelper;


    /**
     * Synchronized so two threads racing on the first call still build only one repository. The
     * arguments count only on that first call: once ourInstance is set, later helpers are ignored,
     * so passing a different ApiHelper after startup still returns the repository wired to the
     * first one.
     */
    public static synchronized DataRepository getInstance(ApiHelper apiHelper, DbHelper databaseHelper, PreferenceHelper preferencesHelper) {
        if (ourInstance == null) {
            ourInstance = new DataRepository(apiHelper, databaseHelper, preferencesHelper);
        }
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain a repository; it receives the helpers in
     * the api, db, preference order that getInstance passes them.
     */
    private DataRepository(ApiHelper apiHelper, DbHelper dbHelper, PreferenceHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
        this.dbHelper = dbHelper;
        this.apiHelper = apiHelper;
    }

    /**
     * Login state comes from the preference helper, so reading it touches no network.
     */
    @Override
    public boolean isLoggedIn() {
        return preferencesHelper.isLoggedIn();
    }

    @Override
    public void setLoggedIn(boolean isLogin) {
        preferencesHelper.setLoggedIn(isLogin);
    }

    /**
     * This logOut only calls the preference helper and makes no server call; the server request is
     * logout(RequestPattern, ResponseCallback) further down.
     */
    @Override
    public void logOut() {
        preferencesHelper.logOut();
    }

    /**
     * Each setter from here to setVehicleIcon hands one session value to the preference helper
     * with no checks, so null or empty strings pass through as given.
     */
    @Override
    public void setEmail(String email) {
        preferencesHelper.setEmail(email);
    }

    @Override
    public void setImageThumbUrl(String imageThumbUrl) {
        preferencesHelper.setImageThumbUrl(imageThumbUrl);
    }

    @Override
    public void setImagelargeUrl(String imagelargeUrl) {
        preferencesHelper.setImagelargeUrl(imagelargeUrl);
    }

    @Override
    public void setName(String name) {
        preferencesHelper.setName(name);
    }

    @Override
    public void setUserId(String userId) {
        preferencesHelper.setUserId(userId);
    }

    @Override
    public void setPhone(String phone) {
        preferencesHelper.setPhone(phone);
    }

    @Override
    public void setToken(String token) {
        preferencesHelper.setToken(token);
    }

    @Override
    public void setUuid(String uuid) {
        preferencesHelper.setUuid(uuid);
    }

    @Override
    public void setVehicleIcon(String icon) {
        preferencesHelper.setVehicleIcon(icon);
    }

    /**
     * Pairs with setVehicleIcon above; both go through the same preference helper, so a value set
     * there is what this reads back if the helper keeps it.
     */
    @Override
    public String getVehicleIcon() {
        return preferencesHelper.getVehicleIcon();
    }

    /**
     * Getters return exactly what the preference helper returns; this class adds no default or
     * fallback of its own.
     */
    @Override
    public String getName() {
        return preferencesHelper.getName();
    }

    @Override
    public String getPhone() {
        return preferencesHelper.getPhone();
    }

    @Override
    public String getEmail() {
        return preferencesHelper.getEmail();
    }

    @Override
    public String getToken() {
        return preferencesHelper.getToken();
    }

    @Override
    public String getUserId() {
        return preferencesHelper.getUserId();
    }

    @Override
    public String getUuid() {
        return preferencesHelper.getUuid();
    }

    /**
     * Forwards separately from logOut, so which stored values each one removes is decided only by
     * the preference helper.
     */
    @Override
    public void clearPref() {
        preferencesHelper.clearPref();
    }

    @Override
    public void setCompany(String companyName) {
        preferencesHelper.setCompany(companyName);
    }

    /**
     * Despite its name it takes a flag and returns nothing, so it hands the value to the
     * preference helper rather than reading one.
     */
    @Override
    public void isRememberUser(boolean isRemember) {
        preferencesHelper.isRememberUser(isRemember);
    }

    /**
     * Network methods from here on share one shape: a RequestPattern carrying the parameters and a
     * callback typed to the expected model. They return nothing, so a result reaches the caller
     * only through responseCallback.
     */
    @Override
    public void login(RequestPattern requestParams, ResponseCallback<LoginModel> responseCallback) {
        apiHelper.login(requestParams, responseCallback);
    }

    @Override
    public void getVersion(RequestPattern requestParams, ResponseCallback<VersionModel> responseCallback) {
        apiHelper.getVersion(requestParams, responseCallback);
    }

    @Override
    public void getUserDevice(RequestPattern requestParams, ResponseCallback<UserDeviceModel> responseCallback) {
        apiHelper.getUserDevice(requestParams, responseCallback);
    }

    @Override
    public void getvehicle(RequestPattern requestParams, ResponseCallback<GetVehicleModel> responseCallback) {
        apiHelper.getvehicle(requestParams, responseCallback);
    }

    /**
     * Both forceLogout and logout answer with ErrorStatusModel, which carries the outcome of an
     * action rather than a dedicated data model.
     */
    @Override
    public void forceLogout(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.forceLogout(requestParams, responseCallback);
    }

    /**
     * The dashboard list arrives as a DashboardModel through the callback; nothing is cached here,
     * so every call goes to the API helper again.
     */
    @Override
    public void dashboardVehicles(RequestPattern requestParams, ResponseCallback<DashboardModel> responseCallback) {
        apiHelper.dashboardVehicles(requestParams, responseCallback);
    }

    /**
     * The report methods that follow each pair one request with its own model type, so a caller
     * picks the method by the model it needs to receive.
     */
    @Override
    public void tripReports(RequestPattern requestParams, ResponseCallback<TripReportModel> responseCallback) {
        apiHelper.tripReports(requestParams, responseCallback);
    }

    @Override
    public void overSpeedReports(RequestPattern requestParams, ResponseCallback<OverSpeedReportModel> responseCallback) {
        apiHelper.overSpeedReports(requestParams, responseCallback);
    }

    @Override
    public void overSpeedVehicles(RequestPattern requestParams, ResponseCallback<OverSpeedVehicleListModel> responseCallback) {
        apiHelper.overSpeedVehicles(requestParams, responseCallback);
    }

    /**
     * Alert calls come in three: vehicles with alerts, alert details and alert types, each with
     * its own model.
     */
    @Override
    public void alertvehicle(RequestPattern requestParams, ResponseCallback<AlertVehicleModel> responseCallback) {
        apiHelper.alertvehicle(requestParams, responseCallback);
    }

    @Override
    public void alertDetails(RequestPattern requestParams, ResponseCallback<AlertDetailsModel> responseCallback) {
        apiHelper.alertDetails(requestParams, responseCallback);
    }

    @Override
    public void alertType(RequestPattern requestParams, ResponseCallback<AlertTypeModel> responseCallback) {
        apiHelper.alertType(requestParams, responseCallback);
    }

    @Override
    public void jobReports(RequestPattern requestParams, ResponseCallback<JobReportModel> responseCallback) {
        apiHelper.jobReports(requestParams, responseCallback);
    }

    @Override
    public void vehicleStatus(RequestPattern requestParams, ResponseCallback<VehicleStatusModel> responseCallback) {
        apiHelper.vehicleStatus(requestParams, responseCallback);
    }

    /**
     * Unlike the other requests, this takes a ready okhttp RequestBody instead of a RequestPattern
     * and returns an RxJava Observable, so the caller receives the LocateModel only by
     * subscribing.
     */
    @Override
    public Observable<LocateModel> spotVehicle(RequestBody body) {
        return apiHelper.spotVehicle(body);
    }

    /**
     * History and route requests both go straight through; any date range or vehicle choice must
     * already be inside requestParams.
     */
    @Override
    public void vehicleHistory(RequestPattern requestParams, ResponseCallback<HistoryModel> responseCallback) {
        apiHelper.vehicleHistory(requestParams, responseCallback);
    }

    @Override
    public void viewAll(RequestPattern requestParams, ResponseCallback<ViewAllModel> responseCallback) {
        apiHelper.viewAll(requestParams, responseCallback);
    }

    @Override
    public void vehicleRoute(RequestPattern requestParams, ResponseCallback<RouteModel> responseCallback) {
        apiHelper.vehicleRoute(requestParams, responseCallback);
    }

    @Override
    public void logout(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.logout(requestParams, responseCallback);
    }

    /**
     * forgot and renameVehicle, like logout, answer only with an ErrorStatusModel, so success or
     * failure is all the caller learns.
     */
    @Override
    public void forgot(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.forgot(requestParams, responseCallback);
    }

    @Override
    public void renameVehicle(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.renameVehicle(requestParams, responseCallback);
    }

    /**
     * The two subscription calls differ only in model: SuscriptionVehicleModel for the vehicle
     * list, SuscriptionVehicleDateModel for the date-based variant.
     */
    @Override
    public void subscriptionVehicle(RequestPattern requestParams, ResponseCallback<SuscriptionVehicleModel> responseCallback) {
        apiHelper.subscriptionVehicle(requestParams, responseCallback);
    }

    @Override
    public void subscriptionVehicledate(RequestPattern requestParams, ResponseCallback<SuscriptionVehicleDateModel> responseCallback) {
        apiHelper.subscriptionVehicledate(requestParams, responseCallback);
    }

    /**
     * Fence calls span list, report, report details, trip and trip details, each typed to its own
     * model; the capitalized names are used as they stand.
     */
    @Override
    public void getFenceList(RequestPattern requestParams, ResponseCallback<FenceListModel> responseCallback) {
        apiHelper.getFenceList(requestParams, responseCallback);
    }

    @Override
    public void FenceReports(RequestPattern requestParams, ResponseCallback<FenceReportModel> responseCallback) {
        apiHelper.FenceReports(requestParams, responseCallback);
    }

    @Override
    public void FenceReportDetails(RequestPattern requestParams, ResponseCallback<FenceRDetailsModel> responseCallback) {
        apiHelper.FenceReportDetails(requestParams, responseCallback);
    }

    @Override
    public void FenceTripReport(RequestPattern requestParams, ResponseCallback<FenceTripModel> responseCallback) {
        apiHelper.FenceTripReport(requestParams, responseCallback);
    }

    @Override
    public void FenceTripDetails(RequestPattern requestParams, ResponseCallback<FenceTripDetailsModel> responseCallback) {
        apiHelper.FenceTripDetails(requestParams, responseCallback);
    }

    /**
     * Halt reports come as a summary and a details call, mirroring the idle pair further down.
     */
    @Override
    public void HaltReports(RequestPattern requestParams, ResponseCallback<HaltReportModel> responseCallback) {
        apiHelper.HaltReports(requestParams, responseCallback);
    }

    @Override
    public void HaltReportDetails(RequestPattern requestParams, ResponseCallback<HaltReportDetailsModel> responseCallback) {
        apiHelper.HaltReportDetails(requestParams, responseCallback);
    }

    /**
     * The callback here is typed to DailySummaryDetailsModel; vehicleDetailsNew below is the one
     * typed to VehicleDetailsModel, so choose by the model expected.
     */
    @Override
    public void vehicleDetails(RequestPattern requestParams, ResponseCallback<DailySummaryDetailsModel> responseCallback) {
        apiHelper.vehicleDetails(requestParams, responseCallback);
    }

    @Override
    public void vehicleDetailsNew(RequestPattern requestParams, ResponseCallback<VehicleDetailsModel> responseCallback) {
        apiHelper.vehicleDetailsNew(requestParams, responseCallback);
    }

    /**
     * Idle reports follow the same summary-then-details pairing as the halt calls above.
     */
    @Override
    public void idleReports(RequestPattern requestParams, ResponseCallback<IdleReportModel> responseCallback) {
        apiHelper.idleReports(requestParams, responseCallback);
    }

    @Override
    public void idleReportDetails(RequestPattern requestParams, ResponseCallback<IdleReportDetailsModel> responseCallback) {
        apiHelper.idleReportDetails(requestParams, responseCallback);
    }

    /**
     * Overspeed data has three entry points: overSpeedReports, overSpeedVehicles and this location
     * call, each returning a different model.
     */
    @Override
    public void getOverSpeedLocations(RequestPattern requestParams, ResponseCallback<OverSpeedLocationModel> responseCallback) {
        apiHelper.getOverSpeedLocations(requestParams, responseCallback);
    }

    @Override
    public void drivingBehavior(RequestPattern requestParams, ResponseCallback<DrivingBehaviorModel> responseCallback) {
        apiHelper.drivingBehavior(requestParams, responseCallback);
    }

    /**
     * Subscription categories feed the cart calls that follow, which add, remove and list items.
     */
    @Override
    public void getSubscriptionCat(RequestPattern requestParams, ResponseCallback<SubscriptionCategoryModel> responseCallback) {
        apiHelper.getSubscriptionCat(requestParams, responseCallback);
    }

    /**
     * AddToCart and removeCart answer with an ErrorStatusModel only, so the caller must call
     * viewCart to see the updated CartListModel.
     */
    @Override
    public void AddToCart(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.AddToCart(requestParams, responseCallback);
    }

    @Override
    public void removeCart(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.removeCart(requestParams, responseCallback);
    }

    @Override
    public void viewCart(RequestPattern requestParams, ResponseCallback<CartListModel> responseCallback) {
        apiHelper.viewCart(requestParams, responseCallback);
    }

    /**
     * reportGenaration also answers with an ErrorStatusModel rather than the report itself.
     */
    @Override
    public void reportGenaration(RequestPattern requestParams, ResponseCallback<ErrorStatusModel> responseCallback) {
        apiHelper.reportGenaration(requestParams, responseCallback);
    }

    /**
     * From here to the end the callbacks are raw ResponseCallback with no type argument, so the
     * compiler does not check what type of response the callback receives.
     */
    @Override
    public void genarateToken(RequestPattern requestParams, ResponseCallback responseCallback) {
        apiHelper.genarateToken(requestParams, responseCallback);
    }

    @Override
    public void genarateOrderId(RequestPattern requestParams, ResponseCallback responseCallback) {
        apiHelper.genarateOrderId(requestParams, responseCallback);
    }

    /**
     * paymentSuccess takes a raw callback like the token and order calls before it.
     */
    @Override
    public void paymentSuccess(RequestPattern requestParams, ResponseCallback responseCallback) {
        apiHelper.paymentSuccess(requestParams, responseCallback);
    }

    /**
     * editProfile only sends the request; it does not update any stored session values, so any
     * change there needs the preference setters above.
     */
    @Override
    public void editProfile(RequestPattern requestParams, ResponseCallback responseCallback) {
        apiHelper.editProfile(requestParams, responseCallback);
    }
}
