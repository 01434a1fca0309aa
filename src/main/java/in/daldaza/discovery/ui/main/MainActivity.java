/*
 * Hosts the app's single fragment container, bottom tab bar and toolbar, and routes every screen
 * change through changeFragment, which records the shown fragment in currentFragment. At creation
 * it asks MainPresenter for the version and user-limit checks, then picks a first screen from the
 * body text of a notification payload passed in the launching intent. The fragments report taps
 * through the listener interfaces it implements, and each callback builds the next fragment. Back
 * navigation is a fixed parent map keyed on currentFragment's type, helped by AlertType and
 * selectedDate, which earlier callbacks store. It also hosts the logout, update and payment
 * dialogs, and starts and receives the payment result.
 */
package in.daldaza.discovery.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gocashfree.cashfreesdk.CFPaymentService;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseActivity;
import in.daldaza.discovery.ui.base.BasePresenter;
import in.daldaza.discovery.ui.login.LoginActivity;
import in.daldaza.discovery.ui.main.alerts.AlertTypes.AlertTypeFragment;
import in.daldaza.discovery.ui.main.alerts.alert_details.AlertDetailsFragment;
import in.daldaza.discovery.ui.main.alerts.alert_vehicle.AlertVehicleFragment;
import in.daldaza.discovery.ui.main.dashboard.DashboardFragment;
import in.daldaza.discovery.ui.main.dashboard.vehicleDetails.VehicleDetailsFragments;
import in.daldaza.discovery.ui.main.history.HistoryFragment;
import in.daldaza.discovery.ui.main.locate.LocateFragment;
import in.daldaza.discovery.ui.main.new_reports.NewReportFragment;
import in.daldaza.discovery.ui.main.new_reports.driving_behavior.DrivingBehaviorFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails.FenceReportDetailsFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_trip.FenceTripFragment;
import in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details.FenceTripDetailsFragment;
import in.daldaza.discovery.ui.main.new_reports.fleet_reports.Fleet_ReportFragment;
import in.daldaza.discovery.ui.main.new_reports.halt_report.HaltReportFragment;
import in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details.HaltReportDetailsFragment;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails.IdleReportDetailsFragment;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelRepotFragment;
import in.daldaza.discovery.ui.main.new_reports.over_speed_report.OverSpeedReportFragment;
import in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route.OverSpeedRouteFragment;
import in.daldaza.discovery.ui.main.new_reports.route_play.RoutePlayFragment;
import in.daldaza.discovery.ui.main.reminders.RemindersFragment;
import in.daldaza.discovery.ui.main.reminders.subscription_vehicle.VehicleFragment;
import in.daldaza.discovery.ui.main.reminders.subscriptiondate.SubscriptionDateFragment;
import in.daldaza.discovery.ui.main.renewals.RenewelFragment;
import in.daldaza.discovery.ui.main.renewals.renewal_vehicle.RenewalVehicleFragment;
import in.daldaza.discovery.ui.main.renewals.renewel_cart.RenewelCartFragment;
import in.daldaza.discovery.ui.main.reports.ReportFragment;
import in.daldaza.discovery.ui.main.route.RouteFragment;
import in.daldaza.discovery.ui.main.viewall.ViewAllFragment;
import in.daldaza.discovery.utils.ActivityUtils;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.DisposableManager;
import in.daldaza.discovery.utils.SnackType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the interaction listener for every fragment named here, so
 * each fragment's navigation request lands in one of the methods below.
 */
public class MainActivity extends BaseActivity implements MainContract.View,
        DashboardFragment.OnFragmentInteractionListener,
        RemindersFragment.OnFragmentInteractionListener,
        ReportFragment.OnFragmentInteractionListener,
        SubscriptionDateFragment.OnFragmentInteractionListener,
        VehicleFragment.OnFragmentInteractionListener,
        AlertVehicleFragment.OnFragmentInteractionListener,
        VehicleDetailsFragments.OnFragmentInteractionListener,
        AlertTypeFragment.OnFragmentInteractionListener,
        AlertDetailsFragment.OnFragmentInteractionListener,
        OverSpeedReportFragment.OnFragmentInteractionListener,
        FenceReportFragment.OnFragmentInteractionListener,
        NewReportFragment.OnFragmentInteractionListener,
        FenceReportDetailsFragment.OnFragmentInteractionListener,
        HaltReportFragment.OnFragmentInteractionListener,
        HaltReportDetailsFragment.OnFragmentInteractionListener,
        IdelRepotFragment.OnFragmentInteractionListener,
        IdleReportDetailsFragment.OnFragmentInteractionListener,
        DrivingBehaviorFragment.OnFragmentInteractionListener,
        FenceTripFragment.OnFragmentInteractionListener,
        FenceTripDetailsFragment.OnFragmentInteractionListener,
        Fleet_ReportFragment.OnFragmentInteractionListener,
        RenewelFragment.OnFragmentInteractionListener,
        RenewalVehicleFragment.OnFragmentInteractionListener,
        RoutePlayFragment.OnFragmentInteractionListener,
        RenewelCartFragment.OnFragmentInteractionListener {

    @BindView(R.id.topIv)
    ImageView topIv;
    @BindView(R.id.toolbarhead)
    TextView toolbarhead;
    @BindView(R.id.logout)
    ImageView logout;
    // Built in onCreate from the shared DataRepository singletons; getPresenter hands it to
    // BaseActivity.
    private MainPresenter presenter;

    // Set by every changeFragment call and read only by backPressed to choose the parent screen,
    // so a fragment shown by any other means would be invisible to back navigation.
    private Fragment currentFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.bHome)
    LinearLayout bHome;
    @BindView(R.id.imageHome)
    AppCompatImageView imageHome;
    // Bound to the bReminder view but named for locate; the click handler uses the view id, not
    // this field.
    @BindView(R.id.bReminder)
    LinearLayout bLocate;
    @BindView(R.id.imageReminder)
    AppCompatImageView imageLocate;
    @BindView(R.id.bMap)
    LinearLayout bHistory;
    @BindView(R.id.imageMap)
    AppCompatImageView imageHistory;
    @BindView(R.id.bReports)
    LinearLayout bReports;
    @BindView(R.id.imageReports)
    AppCompatImageView imageReports;
    @BindView(R.id.bAlerts)
    LinearLayout bAlerts;
    @BindView(R.id.imageAlerts)
    AppCompatImageView imageAlerts;
    @BindView(R.id.mainFragContainer)
    FrameLayout mainFragContainer;
    @BindView(R.id.calender)
    ImageView calender;
    @BindView(R.id.backbutton)
    ImageView backbutton;
    @BindView(R.id.spinnervehiclenumber)
    MaterialSpinner spinnervehiclenumber;
    @BindView(R.id.reportlayout)
    LinearLayout reportlayout;
    private boolean isDashboard;

    @BindView(R.id.bottomConstraint)
    ConstraintLayout bottomConstraint;

    // Holds the payment progress dialog so dismissPaymentProgressDialog can close it; each new
    // progress dialog replaces the reference, so dismiss acts on the latest one.
    AlertDialog alertDialog;
    @BindView(R.id.notification)
    ImageView notification;
    @BindView(R.id.notificationcount)
    TextView notificationcount;

    // Filled by getIntentData with the raw notification JSON from the "onesignaldata" extra, or
    // null when that extra is absent.
    String onesignalData = "";
    String vehicleId = "";
    // Type string used to rebuild AlertVehicleFragment or VehicleFragment on back; set by
    // setFragment and by the subscription and alert vehicle callbacks.
    String AlertType = "";
    // Date handed to the halt or idle details screen, reused on back so the list screen reopens
    // with that same date.
    String selectedDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come first: the toolbar, tab bar and progress bar fields are used by the
        // calls that follow.
        ButterKnife.bind(this);

        presenter = new MainPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(this),
                PreferenceManager.getInstance()), this);
        // setActions and changeIconTint read bound views, so they run only after ButterKnife has
        // filled them.
        setToolbBar();
        setActions();

        // Both checks go to the presenter; the version result can come back through
        // showVersionAlert.
        presenter.getVersionApi();
        presenter.isUserLimitExceedApi();

        // Its return value is dropped here; the call still fills onesignalData, and setFragment
        // parses the extra again on its own.
        getIntentData();
        setFragment();
    }

    // Returns today's date minus subtractDay days as yyyy-MM-dd in US locale; for example
    // subtractDay 7 gives the date one week back, and a negative value moves forward.
    private String getPreviousDate(int subtractDay) {
        SimpleDateFormat dtorg = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        c.setTime(c.getTime());

        // DAY_OF_YEAR arithmetic rolls across month and year ends, so subtracting 3 days on the
        // 2nd of a month lands in the previous month.
        c.add(Calendar.DAY_OF_YEAR, -subtractDay);

        return dtorg.format(c.getTime());
    }

    // Chooses the start screen from the notification body and records AlertType so back navigation
    // can rebuild the parent. For example body "Fence Alert" shows AlertVehicleFragment("Fence",
    // "") and sets AlertType to "Fence"; an empty or unknown body, such as a normal launch, shows
    // the dashboard.
    private void setFragment() {

        // Each comparison calls getIntentData again, re-reading and re-parsing the extra; because
        // it returns "" rather than null, equals never throws here.
        if (getIntentData().equals("Overspeed Alert")) {
            changeFragment(AlertVehicleFragment.newInstance("Over Speed", ""));
            AlertType = "Over Speed";
        } else if (getIntentData().equals("Fence Alert")) {
            changeFragment(AlertVehicleFragment.newInstance("Fence", ""));
            AlertType = "Fence";
        } else if (getIntentData().equals("Power Disconnected Alert")) {
            changeFragment(AlertVehicleFragment.newInstance("Power Disconnected", ""));
            AlertType = "Power Disconnected";
        } else if (getIntentData().equals("Subscription Renewal")) {
            changeFragment(VehicleFragment.newInstance("subscription", ""));
            AlertType = "subscription";

        } else if (getIntentData().equals("RC Renewal") || getIntentData().equals("TAX Renewal") ||
                getIntentData().equals("Permit Renewal") || getIntentData().equals("Insurance Renewal") || getIntentData().equals("Pollution Renewal")) {
            // All five renewal kinds lead to the same renewal vehicle list with the fixed type
            // "renewals"; the specific kind is not passed on.
            changeFragment(RenewalVehicleFragment.newInstance("renewals", ""));
            AlertType = "renewals";
        } else {
            // Default when there is no extra, no payload, malformed JSON or an unmatched body.
            changeFragment(DashboardFragment.newInstance("", ""));
        }

    }

    // Returns the "body" string of the "notification" object inside the payload JSON, or "" when
    // there are no extras, no payload or parsing fails. The "title" value is read but only the
    // body drives redirection.
    private String getIntentData() {
        String redirectString = "";
        Bundle extras = getIntent().getExtras();
        // A launch without extras leaves onesignalData unchanged and yields "".
        if (extras != null) {
            onesignalData = extras.getString("onesignaldata");
            // Bundle.getString returns null for a missing key, so a launch with other extras but
            // no payload also yields "".
            if (onesignalData != null) {
                try {
                    JSONObject mainJson = new JSONObject(onesignalData);
                    JSONObject payloadData = mainJson.getJSONObject("notification");

                    String title = payloadData.getString("title");
                    redirectString = payloadData.getString("body");

                    AppLogger.d("redirection test :" + redirectString);

                } catch (JSONException e) {
                    // A missing "notification" object or "body" key also throws JSONException, so
                    // any malformed payload falls back to "" instead of crashing.
                    e.printStackTrace();
                    AppLogger.e("json error " + e.getMessage());

                }
            }
        }
        return redirectString;
    }

    // Installs the bound toolbar as the action bar with no home/up affordance, and wires the
    // custom back icon to the same logic as the system back key.
    private void setToolbBar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setTitle(R.string.app_name);
        }

        // The custom icon calls backPressed directly rather than onBackPressed, so both entry
        // points share one parent map.
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backPressed();
            }
        });

    }

    // Tints the logout, calendar and back icons with the primary colour and marks the Map tab
    // selected to match the dashboard shown by default.
    private void setActions() {
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        logout.setColorFilter(color);
        calender.setColorFilter(color);
        backbutton.setColorFilter(color);
        // The Map tab is marked even when setFragment opens an alert or renewal screen from a
        // notification.
        changeIconTint(R.id.imageMap);
    }

    // Highlights one tab: every icon gets the secondary tint, and the icon whose id equals
    // selectedId gets the round_white background while the rest get round_gray. An id matching no
    // icon leaves all of them gray.
    private void changeIconTint(int selectedId) {
        for (int i = 0; i < bottomConstraint.getChildCount(); i++) {
            // Assumes every child of bottomConstraint is a LinearLayout whose first child is an
            // AppCompatImageView; any other child type in the layout makes these casts throw
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout) bottomConstraint.getChildAt(i);
            AppCompatImageView tabImage = (AppCompatImageView) linearLayout.getChildAt(0);
            // Change the tint of the image
            tabImage.setColorFilter(ContextCompat.getColor(this, R.color.secondaryColors));
            // Matching is on the image id, so callers pass the image id (imageMap), not the tab
            // container id (bMap).
            if (tabImage.getId() == selectedId) {
                int color = ContextCompat.getColor(this, R.color.colorPrimary);

                tabImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_white));
            } else {
                tabImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_gray));
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public String getVersion() {
        return getVersionName();
    }

    // Builds the device id from the Settings.Secure ANDROID_ID with "pro" appended; the presenter
    // reads it through this view method.
    @Override
    public String getUuid() {
        String deviceUId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID) + "pro";
        return deviceUId;
    }

    // Single entry for screen changes: it records the fragment for backPressed, then hands it to
    // ActivityUtils.replaceFragmentToActivity for mainFragContainer under the tag "main".
    @Override
    public void changeFragment(Fragment fragment) {
        // Recorded before the transaction so currentFragment always reflects the latest request,
        // even if the transaction is committed later.
        currentFragment = fragment;
        ActivityUtils.replaceFragmentToActivity(getSupportFragmentManager(),
                fragment, R.id.mainFragContainer, "main");
    }

    // Maps the current screen to its parent and shows a new instance of it; only the dashboard
    // itself passes back to the system. Screens not listed, such as route, history, locate or
    // vehicle details, fall through to the dashboard. For example HaltReportDetailsFragment
    // returns to HaltReportFragment with the stored selectedDate.
    private void backPressed() {
        hideLoadingIndicator();
        // Detail screens rebuild their list with the stored AlertType, so the list reopens
        // filtered the same way it was entered.
        if (currentFragment instanceof AlertDetailsFragment) {
            changeFragment(AlertVehicleFragment.newInstance(AlertType, ""));
        } else if (currentFragment instanceof SubscriptionDateFragment) {
            changeFragment(VehicleFragment.newInstance(AlertType, ""));
        } else if (currentFragment instanceof RenewalVehicleFragment) {
            // Branches that return to the dashboard also move the tab highlight back to Map so the
            // bar matches the screen.
            changeIconTint(R.id.imageMap);
            changeFragment(DashboardFragment.newInstance("", ""));
        } else if (currentFragment instanceof VehicleFragment) {
            changeFragment(RemindersFragment.newInstance("", ""));
        } else if (currentFragment instanceof AlertTypeFragment) {
            changeFragment(RemindersFragment.newInstance("", ""));
        } else if (currentFragment instanceof AlertVehicleFragment) {
            changeFragment(AlertTypeFragment.newInstance("", ""));
        } else if (currentFragment instanceof NewReportFragment) {
            changeIconTint(R.id.imageMap);
            changeFragment(DashboardFragment.newInstance("", ""));
        } else if (currentFragment instanceof ReportFragment) {
            changeIconTint(R.id.imageMap);
            changeFragment(DashboardFragment.newInstance("", ""));
        } else if (currentFragment instanceof DrivingBehaviorFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof FenceReportFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof RoutePlayFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof FenceTripFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof HaltReportFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof IdelRepotFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof RemindersFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof OverSpeedReportFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof Fleet_ReportFragment) {
            changeFragment(NewReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof FenceReportDetailsFragment) {
            changeFragment(FenceReportFragment.newInstance("", ""));
        } else if (currentFragment instanceof FenceTripDetailsFragment) {
            changeFragment(FenceTripFragment.newInstance("", ""));
        } else if (currentFragment instanceof HaltReportDetailsFragment) {
            changeFragment(HaltReportFragment.newInstance(selectedDate, ""));
        } else if (currentFragment instanceof IdleReportDetailsFragment) {
            changeFragment(IdelRepotFragment.newInstance(selectedDate, ""));
        } else if (currentFragment instanceof RenewelCartFragment) {
            changeFragment(RenewalVehicleFragment.newInstance("renewals", ""));
        } else if (currentFragment instanceof RenewelFragment) {
            changeFragment(RenewalVehicleFragment.newInstance("renewals", ""));
        } else if (!(currentFragment instanceof DashboardFragment)) {
            changeIconTint(R.id.imageMap);
            changeFragment(DashboardFragment.newInstance("", ""));
        } else {
            // Reached only when the dashboard is showing, so back from the dashboard closes the
            // activity by the default route.
            super.onBackPressed();
        }
    }

    // Routes the hardware back key through the same parent map as the toolbar back icon.
    @Override
    public void onBackPressed() {
        backPressed();
        hideLoadingIndicator();
    }

    @Override
    public void showVersionAlert() {
        try {
            // Update prompt: OK opens the app's store listing by package name and leaves the
            // dialog up, since autoDismiss is false; Cancel dismisses it and finishes this
            // activity.
            final MaterialDialog md = new MaterialDialog.Builder(this)
                    .title(getString(R.string.update_available))
                    .content(getString(R.string.update_message))
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            try {
                                Intent i = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                // If no app can open the listing, the exception is caught and a
                                // failure snackbar is shown instead of crashing.
                                startActivity(i);
                            } catch (Exception e) {
                                showSnackBar("Unable to Connect. ry Again...", SnackType.SNACKTYPE_FAILED);
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                            // Declining the update closes this activity, not only the dialog.
                            finish();
                        }
                    }).build();
            // With outside taps disabled and autoDismiss false, the dialog closes only through
            // Cancel or by leaving the screen.
            md.setCanceledOnTouchOutside(false);
            // Window attributes are changed before show so the rotate animation applies when it
            // first appears.
            md.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            md.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the payment progress layout with its warning text made visible; it is stored in
    // alertDialog for dismissPaymentProgressDialog to close later.
    @Override
    public void paymentProgressDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View groupDialogView = getLayoutInflater().inflate(R.layout.alert_payment_progress, null);
        builder.setView(groupDialogView);

        TextView warning = groupDialogView.findViewById(R.id.warning);
        ProgressBar progressBar = groupDialogView.findViewById(R.id.progressBar);
        warning.setVisibility(View.VISIBLE);


        alertDialog = builder.create();
        alertDialog.show();
    }

    // The null check covers a dismiss request that arrives before any progress dialog was shown.
    @Override
    public void dismissPaymentProgressDialog() {
        if (alertDialog != null) alertDialog.dismiss();
    }


    // Tab bar handler: each tab highlights its own icon, hides the loader left by the previous
    // screen, then swaps in its screen. The tab ids and their screens go by the code: bHome opens
    // reminders, bReminder the view-all list, bMap the dashboard, bReports the reports menu and
    // bAlerts the renewal vehicle list.
    @OnClick({R.id.bHome, R.id.bReminder, R.id.bMap, R.id.bAlerts, R.id.bReports, R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bHome:
                changeIconTint(R.id.imageHome);
                hideLoadingIndicator();
                changeFragment(RemindersFragment.newInstance("", ""));
                break;
            case R.id.bReminder:
                changeIconTint(R.id.imageReminder);
                hideLoadingIndicator();
                changeFragment(ViewAllFragment.newInstance("", ""));


                break;
            case R.id.bMap:
                changeIconTint(R.id.imageMap);
                hideLoadingIndicator();
                changeFragment(DashboardFragment.newInstance("", ""));
                break;
            case R.id.bReports:
                changeIconTint(R.id.imageReports);
                hideLoadingIndicator();
                changeFragment(NewReportFragment.newInstance("", ""));
                break;
            case R.id.bAlerts:
                changeIconTint(R.id.imageAlerts);
                hideLoadingIndicator();
                changeFragment(RenewalVehicleFragment.newInstance("renewals", ""));
                break;
            case R.id.logout:
                // Logout only asks for confirmation here; the actual logout waits for the dialog's
                // OK.
                showLogouAlert();

                break;
        }
    }

    // Confirmation before logout: OK delegates to presenter.logout and leaves the dialog up, since
    // autoDismiss is false; Cancel only dismisses.
    private void showLogouAlert() {
        try {
            final MaterialDialog md = new MaterialDialog.Builder(this)
                    .title(getString(R.string.logout_message))
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The dialog is not dismissed here; leaving the screen happens when
                            // the presenter calls startLoginActivity.
                            presenter.logout();
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            md.setCanceledOnTouchOutside(false);
            md.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            md.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears stored preferences through the presenter, then starts the login screen as the root of
    // a fresh task.
    @Override
    public void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK removes this activity and everything in its task, so back from
        // login cannot return to the signed-out screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        presenter.clearPref();
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the shared DisposableManager after the superclass teardown, so requests still
        // running are dropped with this screen.
        DisposableManager.dispose();
    }

    // Stores the type so back from SubscriptionDateFragment rebuilds VehicleFragment with the same
    // type.
    @Override
    public void onVehicleSubscriptionClickListener(String vehicleId, String type) {
        AlertType = type;
        changeFragment(SubscriptionDateFragment.newInstance(vehicleId, type));
    }

    @Override
    public void onFenceTripVehicleClickListener(String vehicleNumber, String type) {
        changeFragment(FenceTripDetailsFragment.newInstance(vehicleNumber, type));

    }

    @Override
    public void onOverSpeedVehicleClickListener(String vehicleNumber, String type) {
        changeFragment(OverSpeedRouteFragment.newInstance(vehicleNumber, type));
    }

    // Keeps the date so back from the idle details screen reopens IdelRepotFragment on that date.
    @Override
    public void onIdelVehicleClickListener(String date, String vehicleno) {
        selectedDate = date;
        changeFragment(IdleReportDetailsFragment.newInstance(date, vehicleno));
    }

    @Override
    public void onVehicleDetailsRouteClickListener(String vehicleNumber, String vehicleId, String dailyDistance) {
        changeFragment(RouteFragment.newInstance(vehicleNumber, vehicleId, dailyDistance));
    }

    @Override
    public void onVehicleDetailsHistoryClickListener(String vehicleNumber, String vehicleId) {
        changeFragment(HistoryFragment.newInstance(vehicleNumber, vehicleId));
    }

    @Override
    public void onVehicleDetailsLocateClickListener(String vehicleNumber, String vehicleId) {
        changeFragment(LocateFragment.newInstance(vehicleNumber, vehicleId));
    }

    // Same pattern as the idle callback: the date is kept for backPressed to restore
    // HaltReportFragment.
    @Override
    public void onHaltVehicleClickListener(String date, String vehicleno) {
        selectedDate = date;
        changeFragment(HaltReportDetailsFragment.newInstance(date, vehicleno));
    }

    @Override
    public void onFenceVehicleClickListener(String vehicleNumber, String type, String from) {
        changeFragment(FenceReportDetailsFragment.newInstance(vehicleNumber, type, from));
    }

    @Override
    public void onTripClickListener() {
        changeFragment(ReportFragment.newInstance("", ""));
    }

    @Override
    public void onFleetClickListener() {
        changeFragment(Fleet_ReportFragment.newInstance("", ""));
    }

    @Override
    public void onHaltClickListener() {
        changeFragment(HaltReportFragment.newInstance("", ""));
    }

    @Override
    public void onIdleClickListener() {
        changeFragment(IdelRepotFragment.newInstance("", ""));
    }

    @Override
    public void onOverSpeedClickListener() {
        changeFragment(OverSpeedReportFragment.newInstance("", ""));
    }

    @Override
    public void onBehaviorClickListener() {
        changeFragment(DrivingBehaviorFragment.newInstance("", ""));
    }

    // Unlike the other report entries, this passes "0" as the first argument to
    // FenceReportFragment.
    @Override
    public void onFenceClickListener() {
        changeFragment(FenceReportFragment.newInstance("0", ""));
    }

    @Override
    public void onFenceTripClickListener() {
        changeFragment(FenceTripFragment.newInstance("", ""));
    }

    @Override
    public void onRootplayClickListener() {
        changeFragment(RoutePlayFragment.newInstance("", ""));
    }

    @Override
    public void onSubscriptionClickListener() {
        changeFragment(RemindersFragment.newInstance("", ""));
    }

    @Override
    public void onVehicleRenewalsClickListener(String vehicleId, String vehicleNumber) {
        changeFragment(RenewelFragment.newInstance(vehicleId, vehicleNumber));
    }

    @Override
    public void onCartClickListener() {
        changeFragment(RenewelCartFragment.newInstance("", ""));
    }

    @Override
    public void viewCart() {
        changeFragment(RenewelCartFragment.newInstance("", ""));
    }

    @Override
    public void onTypeClickListener(String type) {
        changeFragment(AlertVehicleFragment.newInstance(type, ""));
    }

    // The parameter shadows the field, so this.AlertType is needed to store the type that
    // AlertDetailsFragment's back step reuses.
    @Override
    public void onAlertVehicleSubscriptionClickListener(String AlertType, String vehicleId) {
        this.AlertType = AlertType;
        changeFragment(AlertDetailsFragment.newInstance(AlertType, vehicleId));
    }

    // Overload with a single type: "renewals" opens VehicleFragment with that type, and any other
    // value opens AlertTypeFragment.
    @Override
    public void onVehicleSubscriptionClickListener(String type) {
        // The literal is the receiver, so a null type throws NullPointerException here.
        if (type.equals("renewals")) {
            changeFragment(VehicleFragment.newInstance(type, ""));
        } else {
            changeFragment(AlertTypeFragment.newInstance("", ""));
        }

    }

    @Override
    public void onHistoryClickListener(String vehicleNumber, String vehicleId) {
        changeFragment(HistoryFragment.newInstance(vehicleNumber, vehicleId));
    }

    @Override
    public void onRouteClickListener(String vehicleNumber, String vehicleId) {
        changeFragment(RouteFragment.newInstance(vehicleNumber, vehicleId, ""));

    }

    @Override
    public void onLocateClickListener(String vehicleNumber, String vehicleId) {
        changeFragment(LocateFragment.newInstance(vehicleNumber, vehicleId));
    }

    @Override
    public void onVehicleDetailsClickListener(String vehicleId, String vehicleNumber, String dailyDistance) {
        changeFragment(VehicleDetailsFragments.newInstance(vehicleId, vehicleNumber, dailyDistance));
    }

    // Shows the shared progress bar; it stays visible until hideLoadingIndicator, which every tab
    // switch and back step calls.
    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        // The check guards a call made before ButterKnife.bind has filled the field.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Receives the result of the payment transaction.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onactivityresult", "called");
        // requestCode and resultCode are not inspected, so any returning activity whose result
        // carries extras reaches this branch.
        if (data != null) {
            Log.e("datanotnull", "called");
            Bundle bundle = data.getExtras();
            Log.e("dataaa", "called  " + data.getExtras());
            if (bundle != null) {
                //payment successful
                if (bundle.getString("txStatus") != null && bundle.getString("txStatus").equals("SUCCESS")) {
                    // Only the exact txStatus "SUCCESS" forwards orderId and referenceId to the
                    // presenter to confirm the payment.
                    presenter.paymentSuccessApi(bundle.getString("orderId"), bundle.getString("referenceId"));
                } else {
                    // Any other status, including a missing one, is passed to showError as is, so
                    // a missing status shows a null message.
                    showError(bundle.getString("txStatus"));
                }
            }
        }
    }

    // The buy action only starts order id generation; the presenter can then call doPayment with
    // the token and parameters.
    @Override
    public void onBuynow() {
        presenter.genarateOrderId();
    }

    // Opens the payment flow from this activity with the presenter's token and parameters in the
    // "PROD" environment; the outcome is read back in onActivityResult.
    @Override
    public void doPayment(String token, Map<String, String> params) {
        CFPaymentService.getCFPaymentServiceInstance().doPayment(this, params, token, "PROD");
    }

}
