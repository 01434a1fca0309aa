/*
 * Shows a fleet dashboard with per-status vehicle counts, a pie chart of those counts, a paged
 * vehicle list that can be filtered by status, and a dialog for renaming a vehicle or changing its
 * type or picture. The fragment acts as the view for DashboardPresenter: it starts requests on the
 * presenter, and the presenter calls back into methods such as setVehicleStatusData, notifyAdapter
 * and the loading and no-data toggles. onCreate builds the presenter, onCreateView binds views and
 * then sets up the toolbar and list, and onViewCreated issues the first fetches. selectedType is
 * kept so a pull-to-refresh reloads the same filter. vehicleIdstr, file and alertDialog are shared
 * between the edit dialog and the image-picker callbacks.
 */
package in.daldaza.discovery.ui.main.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.maps.model.LatLng;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.vehiclestatus.VehicleStatusData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.IntValueFormatter;
import in.daldaza.discovery.utils.PaginationScrollListener;
import in.daldaza.discovery.utils.TTextViewSfUiText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Navigation actions (history, route, locate, details) are not handled here; they are passed on to
 * the host activity through OnFragmentInteractionListener.
 */
public class DashboardFragment extends BaseFragment implements DashboardContract.View,
        ImagePickerCallback {
    //used to create an instance of this class
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for the vehicle id; ARG_PARAM1 holds the vehicle name. newInstance writes both
     * keys and onCreate reads them back.
     */
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.dashboardListView)
    RecyclerView dashboardListView;
    @BindView(R.id.runningTv)
    TTextViewSfUiText runningTv;
    @BindView(R.id.runningLayout)
    LinearLayout runningLayout;
    @BindView(R.id.haltedTv)
    TTextViewSfUiText haltedTv;
    @BindView(R.id.haltedLayout)
    LinearLayout haltedLayout;
    @BindView(R.id.idlingTv)
    TTextViewSfUiText idlingTv;
    @BindView(R.id.idlingLayout)
    LinearLayout idlingLayout;
    @BindView(R.id.disconnectedTv)
    TTextViewSfUiText disconnectedTv;
    @BindView(R.id.disconnected)
    LinearLayout disconnected;
    @BindView(R.id.seeAllLayout)
    LinearLayout seeAllLayout;
    @BindView(R.id.titleTv)
    TTextViewSfUiText titleTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noView)
    TextView noView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Path returned by the camera picker when a photo is started; onActivityResult passes it to a
     * rebuilt camera picker if the original one is gone.
     */
    String pickerPath = "";
    TextView toolbarTextView;
    ImageView toolbardate, toolbarimage, logout,backbutton;
    @BindView(R.id.pieChart)
    PieChart pieChart;
    @BindView(R.id.topLayout)
    FrameLayout topLayout;
    @BindView(R.id.totalCount)
    TextView total;
    @BindView(R.id.middleLayout)
    RelativeLayout middleLayout;
    PieDataSet pieDataSet;
    LinearLayout reportlinearLayout;
    PieData pieData;
    ArrayList PieEntryLabels;
    ArrayList pieEntries;
    /**
     * Dialog opened by showDialog; null until the first call, which is why dismissAlert checks it
     * first.
     */
    AlertDialog alertDialog;
    /**
     * Image view inside the current edit dialog; onImagesChosen loads the chosen picture into it.
     */
    ImageView vehImage;
    /**
     * Picture chosen for the vehicle being edited, or null when none has been picked; the type
     * buttons send it to editVehicle as it is.
     */
    File file = null;
    /**
     * Id of the vehicle whose dialog is open; the dialog click handlers and onImagesChosen read
     * this field when they run, not when the dialog is built.
     */
    String vehicleIdstr;
    /**
     * Request code passed to requestPermissions for the storage and camera permissions.
     */
    int PERMISSION_ALL = 1;
    Unbinder unbinder;
    /**
     * Host activity, set in onAttach and cleared in onDetach; forwarding calls assume the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;
    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;
    private DashboardPresenter presenter;
    private DashboardAdapter dashboardAdapter;
    /**
     * Status filter used for the list; callDashboardApi overwrites it, and the swipe-refresh
     * handler reloads with whatever it holds.
     */
    private String selectedType = "all";
    //Vehicle name
    private String vehicleName;
    //vehicleId
    private String vehicleId;
    //permission availability.
    boolean permissionAvailable;


    /**
     * Return the instance
     */
    public static DashboardFragment newInstance(String vehicleName, String vehicleId) {
        //create an instance of this fragment.
        DashboardFragment fragment = new DashboardFragment();
        //create an instance of bundle
        Bundle args = new Bundle();
        //put values into the bundle.
        args.putString(ARG_PARAM1, vehicleName);
        // Both values are stored as arguments rather than fields, so they are read back in
        // onCreate from getArguments().
        args.putString(ARG_PARAM2, vehicleId);
        //set the arguments for the object fragment.
        fragment.setArguments(args);
        //return the instance created
        return fragment;
    }
    /**
     * Reads the vehicle name and id from the arguments if present, then builds the presenter from
     * the repository singletons and this view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check the arguments.
        if (getArguments() != null) {
            //get vehicle name.
            vehicleName = getArguments().getString(ARG_PARAM1);
            //get vehicle id.
            vehicleId = getArguments().getString(ARG_PARAM2);
        }
        //initiate presenter.
        presenter = new DashboardPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // Binding has to happen first, because initUi and setAdapter use the @BindView fields such
        // as dashboardListView and swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        // initUi must run before setupToolbar, since it assigns the toolbar view fields that
        // setupToolbar changes.
        initUi();
        setupToolbar();
        setAdapter();
        // Computes a bearing between two fixed points; the returned value is discarded and only
        // the log output remains.
        bearingBetweenLocations(new LatLng(10.365158,76.12367499999999),
                new LatLng(10.36674,76.123206));
        return view;
    }

    /**
     * Changes the activity's shared toolbar for this screen: hides the report layout, date icon
     * and title text, shows the toolbar image and logout button, and makes the back button
     * invisible while keeping its space.
     */
    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        backbutton.setVisibility(View.INVISIBLE);
        toolbarTextView.setVisibility(View.GONE);
        toolbarimage.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Dashboard");
        toolbardate.setVisibility(View.GONE);
        logout.setVisibility(View.VISIBLE);
        int buttonColor = ContextCompat.getColor(getActivity(),
                R.color.secondaryColors);
        logout.setColorFilter(buttonColor);
    }

    /**
     * Reverses part of setupToolbar so the next screen gets the title text back and not the
     * toolbar image.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        toolbarimage.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the first load once views exist: status counts, a cleared list, then the unfiltered
     * list titled with all vehicles and with the see-all row hidden.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.vehicleStatusApi();
        // The list is cleared before each new request so entries from a previous filter are not
        // mixed with the new page.
        presenter.removeAll();
        callDashboardApi("All", getString(R.string.all_vehicles), View.GONE,
                false);
    }
    /**
     * A new adapter is created each time and backed by the presenter, which owns the vehicle list
     * that notifyAdapter refreshes.
     */
    @Override
    public void setAdapter() {
        //create adapter.
        dashboardAdapter = new DashboardAdapter(presenter, getActivity());
        //set adapter.
        dashboardListView.setAdapter(dashboardAdapter);
    }
    /**
     * The toolbar views are looked up in the host activity, not in this fragment's layout, so the
     * activity layout must contain those ids.
     */
    private void initUi() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbarimage = getActivity().findViewById(R.id.toolbarimage);
        backbutton= getActivity().findViewById(R.id.backbutton);
        logout = getActivity().findViewById(R.id.logout);
        //create object for layout manager.
        LinearLayoutManager layoutManager = new
                LinearLayoutManager(getContext());
        //set orientation as vertical.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //set layout manager.
        dashboardListView.setLayoutManager(layoutManager);
        //set on scroll listener for dashboard list view.
        dashboardListView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            // Paging is driven by the presenter: the scroll listener asks it for the page count,
            // the last-page and loading flags, and calls loadMore when more items are needed.
            @Override
            protected void loadMoreItems() {
                //load more items.
                presenter.loadMore();
            }
            @Override
            public int getTotalPageCount() {
                //return total count.
                return presenter.getTotalPageCount();
            }
            @Override
            public boolean isLastPage() {
                //check whether it is the last page.
                return presenter.isLastPage();
            }
            @Override
            public boolean isLoading() {
                //check whether the data is loading.
                return presenter.isLoading();
            }
            // These two hooks are required by PaginationScrollListener but do nothing on this
            // screen.
            @Override
            public void hideView() {
            }

            @Override
            public void showShowView() {
            }
        });
        //set refresh listener.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            // A pull refreshes both the status counts and the list, keeping the current
            // selectedType and passing true for the refresh flag; hideRefreshView stops the
            // spinner later.
            @Override
            public void onRefresh() {
                presenter.vehicleStatusApi();
                //swipe refresh.
                swipeRefreshLayout.setRefreshing(true);
                // The old list is cleared before the reload so the refreshed first page replaces
                // it rather than being appended.
                presenter.removeAll();
                //refresh the data.
                presenter.dashboardApi(selectedType, true);
            }
        });
    }
    /**
     * The host must implement OnFragmentInteractionListener; any other context fails at once with
     * a RuntimeException naming that context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //check the instance.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    /**
     * Clears both the listener and the presenter, so callbacks or clicks that arrive after detach
     * would meet null references.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        presenter = null;
    }
    /**
     * The adapter reaches these methods through the presenter; each one only passes the vehicle
     * number and id to the host activity.
     */
    @Override
    public void onHistoryClickListener(String vehicleNumber, String vehicleId) {
        //start History fragment.
        mListener.onHistoryClickListener(vehicleNumber, vehicleId);
    }
    @Override
    public void onRouteClickListener(String vehicleNumber, String vehicleId) {
        mListener.onRouteClickListener(vehicleNumber, vehicleId);
    }

    @Override
    public void startVehicleDtailsFragment(String vehicleId, String vehicleNumber, String dailyDistance) {
        mListener.onVehicleDetailsClickListener(vehicleId, vehicleNumber, dailyDistance);
    }

    /**
     * Redraws the whole list after the presenter changes its data, with no per-item change
     * notices.
     */
    @Override
    public void notifyAdapter() {
        dashboardAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the summary area from one status response. Counts missing in the response are read as
     * zero for the total and for the chart, while the text views keep their earlier text.
     */
    @Override
    public void setVehicleStatusData(VehicleStatusData vehicleStatus) {
        //get vehicle status data and update text views
        topLayout.setVisibility(View.VISIBLE);
        // Each count goes through count(), so null reads as 0; for example running "3", idle null,
        // halted "2" and disconnected "0" give a total of 5. A value that is not a whole number
        // makes Integer.parseInt throw NumberFormatException.
        int sum = Integer.parseInt(count(vehicleStatus.getRunning())) + Integer.parseInt(count(vehicleStatus.getIdle()))
                + Integer.parseInt(count(vehicleStatus.getHalted())) + Integer.parseInt(count(vehicleStatus.getDisconnected()));
        total.setText(String.valueOf(sum));
        // Slice colours in order running, idle, halted, disconnected; a colour is added only
        // together with its entry, so the two lists stay the same length and in step.
        final int[] MY_COLORS = {Color.rgb(0, 200, 83), Color.rgb(33, 150, 243), Color.rgb(255, 109, 0), Color.rgb(255, 214, 0)};
        //to add colors to array
        ArrayList<Integer> colors = new ArrayList<Integer>();

        //to add Entries to Pie entry
        pieEntries = new ArrayList();
        // Only counts above zero get a slice. In the example with running 3 and halted 2, the
        // chart gets two entries with the first and third colours. The raw getter is safe to parse
        // here because count() has already shown the value is not null.
        if (Float.parseFloat(count(vehicleStatus.getRunning())) > 0) {
            pieEntries.add(new PieEntry(Float.parseFloat(vehicleStatus.getRunning()), 0));
            colors.add(MY_COLORS[0]);
        }
        if (Float.parseFloat(count(vehicleStatus.getIdle())) > 0) {
            pieEntries.add(new PieEntry(Float.parseFloat(vehicleStatus.getIdle()), 0));
            colors.add(MY_COLORS[1]);
        }
        if (Float.parseFloat(count(vehicleStatus.getHalted())) > 0) {
            pieEntries.add(new PieEntry(Float.parseFloat(vehicleStatus.getHalted()), 0));
            colors.add(MY_COLORS[2]);
        }
        if (Float.parseFloat(count(vehicleStatus.getDisconnected())) > 0) {
            pieEntries.add(new PieEntry(Float.parseFloat(vehicleStatus.getDisconnected()), 0));
            colors.add(MY_COLORS[3]);
        }


        // Empty label, and IntValueFormatter controls how slice values are printed.
        pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setValueFormatter(new IntValueFormatter());


        pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        pieChart.invalidate();
        // Styling is set on the data set object that the chart already holds, with no further
        // invalidate call after it.
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.WHITE);
        pieDataSet.setValueTextSize(20f);


        pieDataSet.setSliceSpace(2f);
        Description description = new Description();
        description.setText("");
        pieChart.setDescription(description);
        pieChart.getLegend().setEnabled(false);



        // Each label is updated only when the server sent that count, so a missing value leaves
        // the previous number shown.
        if (vehicleStatus.getRunning() != null) {
            runningTv.setText(vehicleStatus.getRunning());
        }
        if (vehicleStatus.getHalted() != null) {
            haltedTv.setText(vehicleStatus.getHalted());
        }
        if (vehicleStatus.getIdle() != null) {
            idlingTv.setText(vehicleStatus.getIdle());
        }
        if (vehicleStatus.getDisconnected() != null) {
            disconnectedTv.setText(vehicleStatus.getDisconnected());
        }
    }

    /** A count of the status summary; one the server leaves out counts as none. */
    private static String count(String value) {
        // Turns a missing count into "0" so the parse calls in setVehicleStatusData do not receive
        // null.
        return value == null ? "0" : value;
    }

    @Override
    public void onLocateClickListener(String vehicleNumber, String vehicleId) {
        mListener.onLocateClickListener(vehicleNumber, vehicleId);
    }


    /**
     * The parameter is not used; every call returns a space followed by the kmph string resource.
     */
    @Override
    public String getStringValue(int value) {
        return " " + getString(R.string.kmph);
    }
    /**
     * Unbinding here releases the views bound in onCreateView; any bound view used after this
     * point will not be the live view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //unbind.
        unbinder.unbind();
    }
    /**
     * Each status tile clears the list, refreshes the counts and loads the vehicles for that
     * status with the see-all row shown. The see-all row reloads "All" and hides itself.
     */
    @OnClick({R.id.disconnected, R.id.haltedLayout,
            R.id.idlingLayout, R.id.runningLayout, R.id.seeAllLayout})
    public void onViewClicked(View view) {
        //remove vehicle list.
        switch (view.getId()) {
            // The filter strings passed here ("Disconnected", "Halted", "Idle", "Running", "All")
            // are the values stored in selectedType and sent to the presenter.
            case R.id.disconnected:
                presenter.removeAll();
                presenter.vehicleStatusApi();
                callDashboardApi("Disconnected",
                        getString(R.string.disconnected_vehicle), View.VISIBLE, false);
                break;
            case R.id.haltedLayout:
                presenter.removeAll();
                presenter.vehicleStatusApi();
                callDashboardApi("Halted", getString(R.string.halted_vehicle), View.VISIBLE, false);
                break;
            case R.id.idlingLayout:
                presenter.removeAll();
                presenter.vehicleStatusApi();
                callDashboardApi("Idle", getString(R.string.idle_vehicle), View.VISIBLE, false);
                break;
            case R.id.runningLayout:
                presenter.removeAll();
                presenter.vehicleStatusApi();
                callDashboardApi("Running", getString(R.string.running_vehicle), View.VISIBLE, false);
                break;
            case R.id.seeAllLayout:
                presenter.removeAll();
                presenter.vehicleStatusApi();
                callDashboardApi("All", getString(R.string.all_vehicles),
                        View.GONE, false);
                break;
            default:
                break;
        }
    }
    /**
     * Call dashboard api
     *
     * @param selectedType
     * @param title
     * @param visibility visibility of the see all layout
     * @param isRefresh
     */
    private void callDashboardApi(String selectedType, String title, int visibility,
                                  boolean isRefresh) {
        //update the selected type.
        this.selectedType = selectedType;
        //set title
        titleTv.setText(title);
        //set visibility value of see more layout.
        seeAllLayout.setVisibility(visibility);
        //activate the API call.
        presenter.dashboardApi(this.selectedType, isRefresh);
    }
    /**
     * Used to show loading indicator.
     */
    @Override
    public void showLoadingIndicator() {
        //network call, show loading indicator
        progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Used to hide progress bar.
     */
    @Override
    public void hideLoadingIndicator() {
        //network call completed, hide loading indicator.
        if (null != progressBar) {
            // A null check is needed because the presenter may report a finished call after the
            // views have been unbound.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the spinner off only if a pull-to-refresh started it, so calling it after a normal
     * load does nothing.
     */
    @Override
    public void hideRefreshView() {
        // Also guards against the view having been unbound before the response came back.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * showNodata swaps the list for the empty message, setRecyclerView swaps back, and hideNodata
     * only hides the message without changing the list.
     */
    @Override
    public void showNodata() {
        dashboardListView.setVisibility(View.GONE);
        noView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecyclerView() {
        dashboardListView.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void hideNodata() {
        noView.setVisibility(View.GONE);
    }

    /**
     * Opens the edit dialog for one vehicle: name field, current picture, five type buttons, a
     * change-picture action, and rename or cancel buttons. Position is the adapter row that
     * renameVehicle updates.
     */
    @Override
    public void showDialog(DashboardViewHolder dashboardViewHolder, int position, String
            vehicleName, String imageUrl, String vehicleIdstr) {
        // Stored in a field, not only captured, because the picker callbacks outside this method
        // need the same id.
        this.vehicleIdstr = vehicleIdstr;
        // a picture chosen for another vehicle is not this one's
        file = null;
        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout
                .alert_edit_name, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogLayout);
        EditText editText = dialogLayout.findViewById(R.id.etvehiclename);
        TTextViewSfUiText cancel = dialogLayout.findViewById(R.id.cancel);
        TTextViewSfUiText changeName = dialogLayout.findViewById(R.id.changename);
        vehImage = dialogLayout.findViewById(R.id.vehImage);
        ImageView changeImg = dialogLayout.findViewById(R.id.changeImage);
        LinearLayout bike = dialogLayout.findViewById(R.id.layout_bike);
        LinearLayout car = dialogLayout.findViewById(R.id.layout_car);
        LinearLayout bus = dialogLayout.findViewById(R.id.layout_bus);
        LinearLayout truck = dialogLayout.findViewById(R.id.layout_truck);
        LinearLayout trailer = dialogLayout.findViewById(R.id.layout_trailer);
        editText.setText(vehicleName);
        // Puts the cursor after the current name; a null vehicleName would throw here.
        editText.setSelection(vehicleName.length());
        Picasso.with(getContext()).load(imageUrl)
                .placeholder(R.drawable.loading)
                .into(vehImage);
        //Ask permission.
        askPermission();

        // Each type layout sends editVehicle a fixed type code together with whatever file
        // currently holds, which is null unless a picture was chosen in this dialog.
        bike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editVehicle(DashboardFragment.this.vehicleIdstr, "5", file);
            }
        });
        car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editVehicle(DashboardFragment.this.vehicleIdstr, "1", file);
            }
        });
        bus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editVehicle(DashboardFragment.this.vehicleIdstr, "4", file);
            }
        });
        truck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editVehicle(DashboardFragment.this.vehicleIdstr, "3", file);
            }
        });
        trailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.editVehicle(DashboardFragment.this.vehicleIdstr, "2", file);
            }
        });
        // Browsing starts only once permissionAvailable is true. It changes only inside
        // askPermission, so a tap while it is false re-checks the permissions, and browsing
        // happens on a later tap.
        changeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if permission is available
                if (permissionAvailable) {
                    //browse the image.
                    imageBrowse();
                } else {
                    //ask permission.
                    askPermission();
                }
            }
        });
        vehImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //if permission is available
                if (permissionAvailable) {
                    //browse the image.
                    imageBrowse();
                } else {
                    //ask permission.
                    askPermission();
                }
            }
        });
        // Renames using the edited text and the row position, then closes the dialog without
        // waiting for the result.
        changeName.setOnClickListener(v -> {
            presenter.renameVehicle(editText.getText().toString(), position);
            alertDialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        // The dialog is kept in a field so dismissAlert, onImagesChosen and the button lambdas can
        // close it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Lets the presenter close the edit dialog, for example after an edit call finishes.
     */
    @Override
    public void dismissAlert() {
        //check whether alert is not null.
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    /**
     * Sets permissionAvailable from the current grant state. When storage or camera is missing it
     * requests both and sets the flag to false, so the flag does not reflect the answer to that
     * request.
     */
    private void askPermission() {
        //ask permission
        String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA};
        //has the permission
        if (!hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
            permissionAvailable = false;
        } else {
            //permission enabled
            permissionAvailable = true;
        }
    }
    /**
     * Has permissions.
     *
     * @param context
     * @param permissions
     * @return
     */
    private static boolean hasPermissions(Context context, String... permissions) {
        //check if context is null and permission length.
        if (context != null && permissions != null) {
            //loop through the permission.
            for (String permission : permissions) {
                //check the permission.
                if (ActivityCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Stops at the first permission not granted; for example storage granted and
                    // camera denied gives false.
                    return false;
                }
            }
        }
        // Also reached when context or permissions is null, which counts as having the
        // permissions.
        return true;
    }
    /**
     * Used to open gallery or take photo from camera.
     */
    private void imageBrowse() {
        // setup the alert builder
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        // Item 0 opens the gallery picker and item 1 the camera picker; any other index does
        // nothing.
        builder.setItems(new String[]{"Select from Gallery", "Open Camera"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        pickImage();
                        break;
                    case 1:
                        takePicture();
                        break;
                }
            }
        });
        builder.show();
    }
    /**
     * Builds a new camera picker with this fragment as the callback, with metadata and thumbnails
     * turned on; onImagesChosen uses the thumbnail path.
     */
    private void takePicture() {
        cameraPicker = new CameraImagePicker(this);
        cameraPicker.shouldGenerateMetadata(true);
        cameraPicker.shouldGenerateThumbnails(true);
        cameraPicker.setImagePickerCallback(this);
        // Keeps the output path so onActivityResult can rebuild the picker with reinitialize if
        // cameraPicker is null when the result arrives.
        pickerPath = cameraPicker.pickImage();
    }
    /**
     * Same setup as takePicture but for the device gallery; no path needs keeping.
     */
    private void pickImage() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(this);
        imagePicker.shouldGenerateMetadata(true);
        imagePicker.shouldGenerateThumbnails(true);
        imagePicker.pickImage();
    }
    /**
     * Passes picker results back to the library, which then calls onImagesChosen or onError on
     * this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the dialog stays open with its current
        // picture.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // A picker can be missing if the fragment was rebuilt while the picking activity
                // was open; a new one is created and given this callback before submit.
                if (imagePicker == null) {
                    imagePicker = new ImagePicker(this);
                    imagePicker.setImagePickerCallback(this);
                }
                imagePicker.submit(data);
            } else if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                if (cameraPicker == null) {
                    cameraPicker = new CameraImagePicker(this);
                    cameraPicker.setImagePickerCallback(this);
                    // The camera picker needs the saved output path to find the photo it asked the
                    // camera to write.
                    cameraPicker.reinitialize(pickerPath);
                }
                cameraPicker.submit(data);
            }
        }
    }
    /**
     * Uses only the first chosen image. It shows its thumbnail in the dialog, sends it to
     * editVehicle with an empty type, then closes the dialog. An empty list changes nothing.
     */
    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        if (list.size() > 0) {
            // The thumbnail path is used rather than the full image, and it relies on thumbnail
            // generation having been turned on when the picker was set up.
            file = new File(list.get(0).getThumbnailPath());
            Picasso.with(getContext()).load(file)
                    .placeholder(R.drawable.loading)
                    .into(vehImage);
            presenter.editVehicle(vehicleIdstr, "", file);
            alertDialog.dismiss();
        }
    }
    /**
     * Picker failures are only logged; the dialog stays open and file is not changed.
     */
    @Override
    public void onError(String s) {
        Log.e("errors", s);
    }
    /*Calculate Bearing between Src and dest.*/
    private double bearingBetweenLocations(LatLng src, LatLng dest) {
        // Degrees are turned into radians by multiplying by this constant over 180 before the
        // trigonometric steps.
        double PI = 3.14159;
        double lat1 = src.latitude * PI / 180;
        double long1 = src.longitude * PI / 180;
        double lat2 = dest.latitude * PI / 180;
        double long2 = dest.longitude * PI / 180;
        double dLon = long2 - long1;
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        // atan2 of the east and north parts gives the initial heading in radians, from -pi to pi,
        // measured clockwise from north.
        double brng = Math.atan2(y, x);
        Log.e("kjkhgfdfghjk", brng + "");
        // Math.toDegrees turns the heading into the range -180 to 180 degrees.
        brng = Math.toDegrees(brng);
        Log.e("aaaaaaaaaaa", brng + "");
        // Adding 360 and taking the remainder by 360 moves negative headings into 0 to 360; for
        // example -90 becomes (270) % 360 = 270, and 45 becomes 405 % 360 = 45.
        brng = (brng + 360) % 360;
        Log.e("bbbbbbbbbb", brng + "");
        return brng;
    }
    /**
     * Host activities implement this to handle navigation; onAttach refuses any context that does
     * not.
     */
    public interface OnFragmentInteractionListener {
        void onHistoryClickListener(String vehicleNumber, String vehicleId);
        void onRouteClickListener(String vehicleNumber, String vehicleId);
        void onLocateClickListener(String vehicleNumber, String vehicleId);
        void onVehicleDetailsClickListener(String vehicleId, String vehicleNumber, String dailyDistance);
    }



}
