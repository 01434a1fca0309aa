/*
 * Shows one vehicle's detail screen: a summary card and a paged list of records for a chosen date.
 * The arguments are the vehicle id (sent with each presenter request), the vehicle number (shown
 * in the host's toolbar) and a distance string. onCreate builds the presenter. onCreateView binds
 * the views, sets today's date, attaches the adapter and requests both the list and the daily
 * summary, then wires the toolbar and list listeners. The presenter answers through the View
 * methods, mainly SetVehicleData. History, route and locate clicks go to the host activity through
 * OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.dashboard.vehicleDetails;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.vehicle_details.VehicleDetailsData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;
import in.daldaza.discovery.utils.TTextViewSfUiText;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link VehicleDetailsFragments.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link VehicleDetailsFragments#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VehicleDetailsFragments extends BaseFragment implements VehicleDetailsContract.View , DatePickerFragment.DatePickerListener{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * The Bundle keys for the vehicle number and the distance string; newInstance and onCreate
     * must use the same keys.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";


    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.timeLayout)
    LinearLayout timeLayout;
    @BindView(R.id.speedDiivider)
    View speedDiivider;
    @BindView(R.id.fuelTv)
    TextView fuelTv;
    @BindView(R.id.fuelLayout)
    LinearLayout fuelLayout;


    @BindView(R.id.vehImage)
    ImageView vehImage;


    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.vehicleStatusTv)
    TextView vehicleStatusTv;
    @BindView(R.id.speedTv)
    TTextViewSfUiText speedTv;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.addressTv)
    TTextViewSfUiText addressTv;
    @BindView(R.id.locateFab)
    FloatingActionButton locateFab;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.dashboardListView)
    RecyclerView dashboardListView;
    @BindView(R.id.distanceTv)
    TextView distanceTv;


    /**
     * Created in onCreate and shared with the adapter and the scroll listener, so it has to exist
     * before onCreateView runs.
     */
    VehicleDetailsPresenter presenter;
    @BindView(R.id.odometer)
    TextView odometer;
    @BindView(R.id.topSpeedTv)
    TextView topSpeedTv;
    @BindView(R.id.idelingTv)
    TextView idelingTv;
    @BindView(R.id.averageSpeedTv)
    TextView averageSpeedTv;
    @BindView(R.id.doublelayout)
    LinearLayout doublelayout;
    @BindView(R.id.distaceLayout)
    LinearLayout distaceLayout;
    @BindView(R.id.outerLayout)
    LinearLayout outerLayout;
    @BindView(R.id.noView)
    TextView noView;
    @BindView(R.id.date)
    LinearLayout datelayout;
    @BindView(R.id.datespinner)
    TextView datespinner;
    @BindView(R.id.route)
    TextView route;
    @BindView(R.id.history)
    TextView history;

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private OnFragmentInteractionListener mListener;
    private VehicleDetailsAdapter vehicleDetailsAdapter;
    /**
     * These toolbar views live in the host activity's layout, not in this fragment's layout, so
     * initUi finds them through getActivity() instead of ButterKnife.
     */
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView backbutton, logout;
    Unbinder unbinder;
    /**
     * date holds the display text shown in datespinner, and date1 holds the server-format date
     * sent with requests. getCurrentDate fills both, and onDateSet replaces both.
     */
    String date = "", date1 = "";
    @BindView(R.id.editname)
    ImageView editname;
    @BindView(R.id.topBar)
    LinearLayout topBar;

    public VehicleDetailsFragments() {
        // Required empty public constructor
    }


    /**
     * Stores the three values under fixed keys for onCreate to read back. A fragment made with the
     * no-arg constructor alone leaves all three params null.
     */
    public static VehicleDetailsFragments newInstance(String imei,String vehicleNo,String Distance) {
        VehicleDetailsFragments fragment = new VehicleDetailsFragments();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, imei);
        args.putString(ARG_PARAM2, vehicleNo);
        args.putString(ARG_PARAM3, Distance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3=getArguments().getString(ARG_PARAM3);
        }
        // The presenter gets the shared data repository, this fragment as its View, and a context.
        presenter = new VehicleDetailsPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vehicle_details, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Must run before the two requests, because it fills date1, which would otherwise be
        // empty.
        getCurrentDate();
        // The adapter is attached before any data is requested, so notifyAdapter finds
        // vehicleDetailsAdapter already set.
        setAdapter();
        presenter.dashboardApi(date1, mParam1);
        presenter.dailySummaryApi(date1,mParam1);
        // initUi looks up the activity's toolbar views, and setupToolbar then changes their
        // visibility, so initUi has to come first.
        initUi();
        setupToolbar();
        return view;
    }


    /**
     * Formats the current time twice with shared AppConstants formatters. The detailed form goes
     * into date and the label; the server date form goes into date1 and is also returned.
     */
    private String getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = AppConstants.sdfServerdetailsDateTime;
        SimpleDateFormat df1 = AppConstants.sdfServerDate;
        date = df.format(c);
        date1 = df1.format(c);
        datespinner.setText(date);
        return date1;
    }

    /**
     * Shows the picker as a child fragment with this fragment as its listener, so the chosen date
     * comes back through onDateSet.
     */
    private void datepicker(String type) {

        DatePickerFragment fragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, "", true);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "datePicker");

    }
    private void setupToolbar() {
        // On this screen the host toolbar hides the report layout and logout button and shows the
        // title and back button.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        backbutton.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
        // Calls the host only between onAttach and onDetach, while mListener is set.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    private void initUi() {
        // Needs an attached activity; this runs from onCreateView, when getActivity() is
        // available.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        backbutton = getActivity().findViewById(R.id.backbutton);
        logout = getActivity().findViewById(R.id.logout);
        // The summary block stays hidden until the presenter calls hideNodata.
        outerLayout.setVisibility(View.GONE);
        toolbarTextView.setText(mParam2);
        datelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker("date");
            }
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dashboardListView.setLayoutManager(mLayoutManager);
        // Keeps up to 100 off-screen rows bound, so scrolling back does not rebind them.
        dashboardListView.setItemViewCacheSize(100);
        // The listener asks the presenter whether a page is loading or the last page has been
        // reached, and calls loadMore for the next page. Its hideView and showShowView hooks are
        // left empty here.
        dashboardListView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                presenter.loadMore();
            }

            @Override
            public int getTotalPageCount() {
                return presenter.getTotalPageCount();
            }

            @Override
            public boolean isLastPage() {
                return presenter.isLastPage();
            }

            @Override
            public boolean isLoading() {
                return presenter.isLoading();
            }

            @Override
            public void hideView() {
            }

            @Override
            public void showShowView() {
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the presenter's rows, then requests the list again for the currently
                // selected date1. The daily summary is not fetched again here.
                presenter.removeAll();
                presenter.dashboardApi(date1, mParam1);
                hideLoadingIndicator();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement the listener, because the click
        // handlers call mListener directly.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment stops holding the activity.
        mListener = null;
    }

    @Override
    public void setAdapter() {
        vehicleDetailsAdapter = new VehicleDetailsAdapter(presenter, getActivity());
        dashboardListView.setAdapter(vehicleDetailsAdapter);

    }

    @Override
    public void notifyAdapter() {
        vehicleDetailsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNodata() {

    }

    @Override
    public void hideNodata() {
        // Makes the summary block visible; initUi hid it.
        outerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetVehicleData(VehicleDetailsData data) {


        // Colours the status dot by the status text, ignoring case: Running green, Disconnected
        // grey, Halted red, Idle yellow. A null or unknown status leaves the background unchanged.
        if(data.getVehicleStatus()!=null) {
            if (data.getVehicleStatus().equalsIgnoreCase("Running")) {
                statusView.setBackgroundResource(R.drawable.round_green);
            }
            if (data.getVehicleStatus().equalsIgnoreCase("Disconnected")) {
                statusView.setBackgroundResource(R.drawable.round_grey);

            }
            if (data.getVehicleStatus().equalsIgnoreCase("Halted")) {
                statusView.setBackgroundResource(R.drawable.round_red);

            }
            if (data.getVehicleStatus().equalsIgnoreCase("Idle")) {
                statusView.setBackgroundResource(R.drawable.round_yellow);

            }
        }
        Log.e("daily DISTANCE",mParam3);
        vehicleNameTv.setText(data.getVehNo());
        vehicleStatusTv.setText(data.getVehicleStatus());
        // The formatter keeps no fraction digits and uses half-even rounding, so 42.6 prints as 43
        // and 12.5 prints as 12.
        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);


        // Each numeric field arrives as text. Double.parseDouble throws NullPointerException on
        // null and NumberFormatException on non-numeric text, before any of the labels below are
        // set.
        Double speed= Double.parseDouble(data.getSpeed());
        Double distance= Double.parseDouble(data.getDistance());
        Double topSpeed= Double.parseDouble(data.getTopSpeed());
        Double avgSpeed= Double.parseDouble(data.getAverageSpeed());
        Double oodo= Double.parseDouble(data.getOdometer());

        speedTv.setText(formatter.format(speed) +" /Kmph");
        // for today the distance passed in by the caller is shown
        if(date1.equals(getCDate())) {
            // getCDate formats today with the same server date format as date1, so matching
            // strings mean the selected day is today.
            distanceTv.setText(mParam3);
        }else
        distanceTv.setText(formatter.format(distance) +" KM");
        odometer.setText(formatter.format(oodo));
        topSpeedTv.setText(formatter.format(topSpeed) +" Kmph");
        averageSpeedTv.setText(formatter.format(avgSpeed) +" Kmph");
        // Idling time is set only when present, and changeTimeFormat converts it to a clock
        // string.
        if (data.getIdlingTime() != null) {
            idelingTv.setText(changeTimeFormat(data.getIdlingTime()));
        }

        // The image address is a fixed base with the vehicle's image name appended. Picasso shows
        // the loading drawable until the image arrives.
        final String image = "http://media.example/media/" + data.getVehicleImage();
        Picasso.with(getContext())
                .load(image)
                .placeholder(R.drawable.loading)
                .into(vehImage);
        try {
            // The update time is parsed in the server date-time format and shown as a date label
            // and a " | "-prefixed time label. If parsing fails, the exception is only printed and
            // both labels keep their old text.
            dateTv.setText(AppConstants.sdfViewmonDate.format(AppConstants.sdfServerDateTime.parse(data.getUpdatedTime())));
            timeTv.setText(" | " + AppConstants.sdfViewTime.format(AppConstants.sdfServerDateTime.parse(data.getUpdatedTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows the fuel percentage when the vehicle reports fuel; otherwise it hides the whole
        // fuel row.
        if (data.getFuelStatus()) {
            fuelTv.setText(data.getFuel() + "%");
        } else fuelLayout.setVisibility(View.GONE);

        // Each call sets new click listeners that capture this data, so clicks report the vehicle
        // from the latest delivery. On history this replaces the listener ButterKnife set for
        // onViewClicked.
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mListener.onVehicleDetailsHistoryClickListener(data.getVehNo(),data.getVehicleId());
            }
        });

        route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route also passes on the distance string from the arguments, not the parsed
                // distance.
                mListener.onVehicleDetailsRouteClickListener(data.getVehNo(),data.getVehicleId(),mParam3);
            }
        });

        locateFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onVehicleDetailsLocateClickListener(data.getVehNo(),data.getVehicleId());
            }
        });

    }

    /**
     * Returns today's date in the server date format, for comparing with date1.
     */
    private String getCDate() {
        final Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = AppConstants.sdfServerDate;
        return df.format(c);

    }

    @Override
    public void hideRefreshView() {

    }

    @Override
    public void showSwipeRefreshLayout() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeRefreshLayout() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Turns a yyyy-MM-dd'T'HH:mm:ss timestamp into the HH:mm a form; a time of 09:30:00 becomes
     * "09:30 AM". Null or empty input gives "00:00", and text that cannot be parsed gives an empty
     * string.
     */
    private String changeTimeFormat(String dateString) {
        if (dateString == null || dateString.isEmpty()) {
            return "00:00";
        }

        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormatter = new SimpleDateFormat("HH:mm a");
        String formattedString = "";
        try {
            Date openingDateTime = inputFormatter.parse(dateString);
            formattedString = outputFormatter.format(openingDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedString;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views that ButterKnife bound in onCreateView, once the fragment's view is
        // destroyed.
        unbinder.unbind();
    }

    /**
     * Bound by ButterKnife for history and noView. History calls the listener with empty strings
     * until SetVehicleData replaces its listener; noView has no case, so its clicks fall through.
     */
    @OnClick({R.id.history,R.id.noView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.history:
                mListener.onVehicleDetailsHistoryClickListener("","");
                break;

        }
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onVehicleDetailsHistoryClickListener(String vehicleNo, String vehicleId);
        void onVehicleDetailsLocateClickListener(String vehicleNo, String vehicleId);
        /**
         * Passes on the vehicle number, id and the distance string for the route screen.
         */
        void onVehicleDetailsRouteClickListener(String vehicleNo, String vehicleId,String Distance);
    }

    @Override
    public void onDateSet(String date) {
        Log.e("d11", "" + date);
        // The picker's date text is parsed with yy-MM-dd. It is then reformatted both as the dd
        // MMMM, yyyy display text and as the yyyy-MM-dd request date, and both requests run again
        // for the new date1. If parsing fails, the exception is only printed, and date, date1 and
        // the label stay unchanged.
        SimpleDateFormat df_input = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat df_date = new SimpleDateFormat("dd MMMM, yyyy");
        SimpleDateFormat df_date_sub = new SimpleDateFormat("yyyy-MM-dd");

        Date date_ = null;
        try {
            date_ = df_input.parse(date);
            this.date = df_date.format(date_);
            date1 = df_date_sub.format(date_);
            datespinner.setText(this.date );
            presenter.dashboardApi(date1, mParam1);
            presenter.dailySummaryApi(date1, mParam1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
