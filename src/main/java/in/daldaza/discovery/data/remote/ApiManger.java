/*
 * Routes each remote call the app makes through one shared object that implements ApiHelper. Most
 * methods read the RequestBody from a RequestPattern, pass it to the matching ApiService method,
 * and hand the pattern, the Observable that method returns and the caller's ResponseCallback to
 * Executer.execute. If the body is null, nothing is sent and the callback is never called. Both
 * ApiService instances are built once, in the private constructor, when getInstance is first
 * called. editProfile and genarateToken read other parts of the pattern, spotVehicle returns its
 * Observable to the caller instead of using Executer, and genarateToken goes through the second
 * service.
 */
package in.daldaza.discovery.data.remote;

import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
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

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Every method that takes a RequestPattern calls it without a null check, except editProfile, so
 * passing a null pattern to any of the others throws a NullPointerException before any request is
 * built.
 */
public class ApiManger implements ApiHelper {

    /**
     * Holds the single shared instance, created lazily on the first getInstance call and kept for
     * the life of the process.
     */
    private static ApiManger ourInstance;
    /**
     * Built by ServiceGenerator and used by every request method here except genarateToken.
     */
    private ApiService apiService;
    /**
     * Built by ServiceGeneratorCashFree from the same ApiService interface; genarateToken is its
     * only user in this class.
     */
    private ApiService apiServiceCashFree;

    /**
     * The first call constructs the instance and so both services; every later call returns that
     * same object, so all callers share one pair of ApiService instances.
     */
    public static ApiManger getInstance() {
        if (ourInstance == null) {
            ourInstance = new ApiManger();
        }
        return ourInstance;
    }
    /**
     * Private, so getInstance is the only way to get an instance; both services are built here
     * even if only one is ever used.
     */
    private ApiManger() {
        apiService = ServiceGenerator.createService(ApiService.class);
        apiServiceCashFree = ServiceGeneratorCashFree.createService(ApiService.class);
    }

    @Override
    public void login(RequestPattern pattern, ResponseCallback<LoginModel> callback) {
        // A missing body drops the request quietly: Executer is not called and the callback gets
        // neither success nor error, so a screen waiting on it gets no answer.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.login(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getVersion(RequestPattern pattern, ResponseCallback<VersionModel> callback) {
        // Same guard as login; the VersionModel result reaches the caller only through the
        // callback.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getVersion(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getUserDevice(RequestPattern pattern, ResponseCallback<UserDeviceModel> callback) {
        // The pattern is passed to Executer along with the Observable, so whatever Executer reads
        // from the pattern is available to it for this request too.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getUserDevice(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getvehicle(RequestPattern pattern, ResponseCallback<GetVehicleModel> callback) {
        // The interface method is named getvehicle while the ApiService call is getVehicle; a
        // rename must touch both.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getVehicle(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void forceLogout(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        // Answers with an ErrorStatusModel, the result type shared by forceLogout, logout, forgot,
        // renameVehicle, AddToCart, removeCart, reportGenaration and editProfile.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.forceLogout(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void dashboardVehicles(RequestPattern pattern, ResponseCallback<DashboardModel> callback) {
        // Each of these bodies calls pattern.getRequestBody() twice, once for the check and once
        // for the call, so the getter is expected to return the same non-null body both times.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getDashboardVehicles(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void tripReports(RequestPattern pattern, ResponseCallback<TripReportModel> callback) {
        // Trip report request; same null-body rule as the other report methods.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getTripReport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void overSpeedReports(RequestPattern pattern, ResponseCallback<OverSpeedReportModel> callback) {
        // overSpeedReports, overSpeedVehicles and getOverSpeedLocations are three separate
        // endpoints with three separate result models.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getOverSpeedReport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void overSpeedVehicles(RequestPattern pattern, ResponseCallback<OverSpeedVehicleListModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getOverspeedVehicles(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void alertvehicle(RequestPattern pattern, ResponseCallback<AlertVehicleModel> callback) {
        // The ApiService method name matches the interface method here, unlike most report calls.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.alertvehicle(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void alertDetails(RequestPattern pattern, ResponseCallback<AlertDetailsModel> callback) {
        // Detail call for alerts; the list of alert vehicles comes from alertvehicle.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.alertdetails(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void alertType(RequestPattern pattern, ResponseCallback<AlertTypeModel> callback) {
        // Fetches the alert types through the same request-and-callback path.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getAlertType(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void jobReports(RequestPattern pattern, ResponseCallback<JobReportModel> callback) {
        if (pattern.getRequestBody() != null) {
            // ApiService spells this method getJObReport, with a capital O.
            Executer.execute(pattern, apiService.getJObReport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void vehicleStatus(RequestPattern pattern, ResponseCallback<VehicleStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Vehicle status request, sent only when a body is present.
            Executer.execute(pattern, apiService.vehicleStatus(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public Observable<LocateModel> spotVehicle(RequestBody body) {
        if (body != null) {
            return apiService.locateVehicle(body);
        }
        // A null body gives a null return, not an empty Observable, so a caller that subscribes
        // without checking gets a NullPointerException.
        return null;
    }

    @Override
    public void vehicleHistory(RequestPattern pattern, ResponseCallback<HistoryModel> callback) {
        // History request; the result comes back as a HistoryModel through the callback.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.vehicleHistory(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void viewAll(RequestPattern pattern, ResponseCallback<ViewAllModel> callback) {
        // View-all request, guarded like the others.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.viewAll(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void vehicleRoute(RequestPattern pattern, ResponseCallback<RouteModel> callback) {
        // Route request; the body is passed on unchanged.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.vehicleRoute(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void logout(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        // logout and forceLogout are separate endpoints with the same ErrorStatusModel result.
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.logout(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void forgot(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Forgot-password request; a null body means no request and no callback.
            Executer.execute(pattern, apiService.forgot(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void renameVehicle(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Sends the rename request; the outcome arrives as an ErrorStatusModel.
            Executer.execute(pattern, apiService.renameVehicle(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void subscriptionVehicle(RequestPattern pattern, ResponseCallback<SuscriptionVehicleModel> callback) {
        if (pattern.getRequestBody() != null) {
            // subscriptionVehicle and subscriptionVehicledate use different endpoints and result
            // models.
            Executer.execute(pattern, apiService.subscriptionVehicle(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void subscriptionVehicledate(RequestPattern pattern, ResponseCallback<SuscriptionVehicleDateModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Same guard and Executer hand-off as subscriptionVehicle.
            Executer.execute(pattern, apiService.subscriptionVehicledate(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getFenceList(RequestPattern pattern, ResponseCallback<FenceListModel> callback) {
        if (pattern.getRequestBody() != null) {
            // The fence list is a separate call from the fence reports below.
            Executer.execute(pattern, apiService.getFenceList(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void FenceReports(RequestPattern pattern, ResponseCallback<FenceReportModel> callback) {
        if (pattern.getRequestBody() != null) {
            // The five fence methods map to getfenceReport, getfenceReportDetails,
            // getfenceTripreport and getfenceTripDetails on ApiService, plus getFenceList above,
            // each with its own model.
            Executer.execute(pattern, apiService.getfenceReport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void FenceReportDetails(RequestPattern pattern, ResponseCallback<FenceRDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getfenceReportDetails(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void FenceTripReport(RequestPattern pattern, ResponseCallback<FenceTripModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getfenceTripreport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void FenceTripDetails(RequestPattern pattern, ResponseCallback<FenceTripDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getfenceTripDetails(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void HaltReports(RequestPattern pattern, ResponseCallback<HaltReportModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Halt summary; HaltReportDetails below fetches the detail view.
            Executer.execute(pattern, apiService.getHaltReports(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void HaltReportDetails(RequestPattern pattern, ResponseCallback<HaltReportDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getHaltReportDetails(pattern.getRequestBody()), callback);
        }
    }
    @Override
    public void vehicleDetails(RequestPattern pattern, ResponseCallback<DailySummaryDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            Executer.execute(pattern, apiService.getVehicleDetails(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void vehicleDetailsNew(RequestPattern pattern, ResponseCallback<VehicleDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Separate endpoint, getVehicleDetailsNew, with its own model; the two detail methods
            // do not share results.
            Executer.execute(pattern, apiService.getVehicleDetailsNew(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void idleReports(RequestPattern pattern, ResponseCallback<IdleReportModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Idle summary; idleReportDetails fetches the detail view.
            Executer.execute(pattern, apiService.getIdleReport(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void idleReportDetails(RequestPattern pattern, ResponseCallback<IdleReportDetailsModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Idle detail request through the same hand-off.
            Executer.execute(pattern, apiService.getIdleReportDetails(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getOverSpeedLocations(RequestPattern pattern, ResponseCallback<OverSpeedLocationModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Over-speed locations use their own endpoint and model.
            Executer.execute(pattern, apiService.getOverSpeedLocation(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void drivingBehavior(RequestPattern pattern, ResponseCallback<DrivingBehaviorModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Driving behavior request, guarded by the body check.
            Executer.execute(pattern, apiService.getDrivingBehavior(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void getSubscriptionCat(RequestPattern pattern, ResponseCallback<SubscriptionCategoryModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Subscription categories; the cart calls below use the same ApiService and guard.
            Executer.execute(pattern, apiService.getSubscriptionCat(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void AddToCart(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // ApiService names this addToCart, in lower camel case, while the interface method is
            // AddToCart.
            Executer.execute(pattern, apiService.addToCart(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void removeCart(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Cart removal returns only an ErrorStatusModel status.
            Executer.execute(pattern, apiService.removeCart(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void viewCart(RequestPattern pattern, ResponseCallback<CartListModel> callback) {
        if (pattern.getRequestBody() != null) {
            // The cart list comes back as a CartListModel through the callback.
            Executer.execute(pattern, apiService.getcartlist(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void reportGenaration(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        if (pattern.getRequestBody() != null) {
            // Report generation, sent like the other report calls.
            Executer.execute(pattern, apiService.reportGenaration(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void editProfile(RequestPattern pattern, ResponseCallback<ErrorStatusModel> callback) {
        // This checks the pattern, not a RequestBody: it sends a map of body parts plus a single
        // part from getPart, so a pattern without a plain RequestBody still goes through.
        if (pattern != null) {
            Executer.execute(pattern, apiService.editProfile(pattern.getRequestBodyMap(),pattern.getPart()), callback);
        }
    }

    @Override
    public void genarateToken(RequestPattern pattern, ResponseCallback callback) {
        if (pattern.getRequestBody() != null) {
            // The only call that uses the second service and the only one that also sends
            // getParamsMap next to the body; a null params map is not checked here.
            Executer.execute(pattern, apiServiceCashFree.genarateToken(pattern.getParamsMap(),pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void genarateOrderId(RequestPattern pattern, ResponseCallback callback) {
        if (pattern.getRequestBody() != null) {
            // Goes through the main service despite the payment context, and uses the same raw
            // callback type as genarateToken.
            Executer.execute(pattern, apiService.genarateOrderId(pattern.getRequestBody()), callback);
        }
    }

    @Override
    public void paymentSuccess(RequestPattern pattern, ResponseCallback callback) {
        if (pattern.getRequestBody() != null) {
            // Payment success is reported through the main service, sent only when a body is
            // present.
            Executer.execute(pattern, apiService.paymentSuccess(pattern.getRequestBody()), callback);
        }
    }

}
