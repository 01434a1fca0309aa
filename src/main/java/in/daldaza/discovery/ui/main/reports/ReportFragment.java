/*
 * Shows trip and job reports for a chosen date in a paged, pull-to-refresh list. onCreateView
 * binds views, sets today's date, takes toolbar widgets from the host activity, builds the adapter
 * and asks the presenter for vehicles. getSpinnerdata then fills the vehicle spinner and sends the
 * first trip request. Date picks, spinner selections, swipe refreshes and the trip and job buttons
 * all end in presenter.refreshData with the current vehicle id, date and view_type. Switching
 * between trip and job builds a new adapter, because ReportAdapter fixes its row type at
 * construction.
 */
package in.daldaza.discovery.ui.main.reports;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleData;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReportFragment extends BaseFragment implements ReportContract.View, DatePickerFragment.DatePickerListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Created in onCreate, before onCreateView uses it, and shared with every adapter this
     * fragment builds.
     */
    ReportPresenter presenter;

    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    @BindView(R.id.reportListView)
    RecyclerView reportListView;


    @BindView(R.id.gettripreport)
    Button gettripreport;
    @BindView(R.id.getjobreport)
    Button getjobreport;
    @BindView(R.id.showcalender)
    ImageView showcalender;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Position of the selected vehicle in vehiclemodel's data list; starts at the first vehicle.
     */
    int index = 0;
    /**
     * 1 for trip reports and 2 for job reports; read by every refresh and by setAdapter.
     */
    int view_type = 1;
    ImageView backbutton;

    Calendar newCalendar = Calendar.getInstance();

    /**
     * Date sent with each request, in AppConstants.sdfServerDate format; set to today in
     * onCreateView and replaced by onDateSet.
     */
    String date = "";

    @BindView(R.id.nodata)
    TextView nodata;

    private ReportAdapter reportAdapter;
    Toolbar toolbar;
    MaterialSpinner spinnerNumber;
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;

    /**
     * Stays null until a non-empty vehicle list arrives; trip requests from the date picker and
     * the trip button wait for it, while swipe refresh sends an empty vehicle id instead.
     */
    GetVehicleModel vehiclemodel;
    ImageView toolbardate;

    public ReportFragment() {
        // Required empty public constructor
    }


    public static ReportFragment newInstance(String param1, String param2) {
        ReportFragment fragment = new ReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter gets the shared repository singletons and this fragment as its view.
        presenter = new ReportPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), ReportFragment.this);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Binding comes first so the list, refresh layout and buttons exist for initUi and
        // setAdapter.
        unbinder = ButterKnife.bind(this, view);
        // Order matters: the date must be set before any request, initUi must look up the toolbar
        // widgets before setupToolbar uses them, and the adapter must exist before getvehicle can
        // lead to notifyAdapter.
        getCurrentDate();
        initUi();
        setupToolbar();
        setAdapter();
        presenter.getvehicle();

        return view;
    }


    private void setupToolbar() {
        // Shows the vehicle and date bar in the shared toolbar and gives the spinner an empty list
        // until getSpinnerdata replaces it.
        reportlinearLayout.setVisibility(View.VISIBLE);
        toolbarTextView.setVisibility(View.GONE);
        spinnerNumber.setVisibility(View.VISIBLE);
        backbutton.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        List<String> values = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, values);
        spinnerNumber.setAdapter(adapter);


        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                datepicker("date");
            }
        });
    }

    private void initUi() {
        // These widgets belong to the activity's toolbar, not to this fragment's layout, so they
        // are looked up through the activity.
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbardate = getActivity().findViewById(R.id.calender);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        backbutton = getActivity().findViewById(R.id.backbutton);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportListView.setLayoutManager(mLinearLayoutManager);
        // Keeps up to 500 rows that have scrolled off screen without binding them again.
        reportListView.setItemViewCacheSize(500);
        reportListView.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {

            @Override
            protected void loadMoreItems() {
                AppLogger.d("lastpage1" + isLastPage());
                presenter.loadMore("", date, view_type);
            }

            @Override
            public int getTotalPageCount() {
                return presenter.getTotalPageCount();
            }

            @Override
            public boolean isLoading() {
                return presenter.isLoading();
            }

            @Override
            public boolean isLastPage() {
                return false;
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
                // A trip refresh uses the selected vehicle's id; job refreshes, and trip refreshes
                // before vehicles have arrived, send an empty id.
                if (vehiclemodel != null && view_type == 1) {
                    presenter.refreshData(String.valueOf(vehiclemodel.getData().get(index).getId()), date, view_type);
                    hideLoadingIndicator();
                } else {
                    presenter.refreshData("", date, view_type);
                    hideLoadingIndicator();
                }
            }
        });


    }

    @Override
    public void hideprogressbar() {
        // Stops the refresh spinner only if it is running.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showprogressbar() {
        // Skipped once the views are unbound, because unbind sets this field to null.
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);

    }

    private void setAdapter() {
        // ReportAdapter reads view_type only at construction; for example, after callJobApis sets
        // 2, this new adapter inflates job rows.
        reportAdapter = new ReportAdapter(presenter, getActivity(), view_type);
        reportListView.setAdapter(reportAdapter);
    }

    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Stores today's date in the server format used by every request.
        date = AppConstants.sdfServerDate.format(c);
    }

    @Override
    public void onDateSet(String date) {
        // Keeps the picked date for later refreshes, then requests the current report again: trips
        // need a loaded vehicle list, and jobs use an empty vehicle id.
        this.date = date;
        if (view_type == 1) {
            if (vehiclemodel != null) {
                presenter.refreshData(String.valueOf(vehiclemodel.getData().get(index).getId()), this.date, view_type);
            }
        } else if (view_type == 2) {
            presenter.refreshData("", date, view_type);
        }
    }


    @Override
    public void datepicker(String tag) {

        // The tag is passed through to the picker; both triggers in this class use "date".
        DatePickerFragment fragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, tag, "", true);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void notifyItemRemoved(int i) {
        reportAdapter.notifyItemRemoved(i);
    }

    @Override
    public void nodata() {
        // The empty state and the list are never shown together: each of these two methods shows
        // one and hides the other.
        nodata.setVisibility(View.VISIBLE);
        reportListView.setVisibility(View.GONE);
    }

    @Override
    public void dataAvilable() {
        nodata.setVisibility(View.GONE);
        reportListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlert() {
        try {
            // A notice that cannot be dismissed by tapping outside it; OK sends the activity a
            // back press, and autoDismiss is off so the callback dismisses the dialog itself.
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title("Loading Data")
                    .content("Dear customer, please wait and load after one minute")
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            getActivity().onBackPressed();
                            materialDialog.dismiss();
                        }
                    })
                    .build();
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSpinnerdata(GetVehicleModel vehiclemodel) {
        List<String> values = new ArrayList<>();
        // A null or empty list sends no request and leaves vehiclemodel as it was, and the spinner
        // gets no entries.
        if (vehiclemodel.getData() != null && vehiclemodel.getData().size() > 0) {
            // kept only with vehicles in it: refresh, date and trip taps index it
            this.vehiclemodel = vehiclemodel;
            for (int i = 0, l = vehiclemodel.getData().size(); i < l; i++) {
                values.add(vehiclemodel.getData().get(i).getVehicleNumber());
            }
            // Loads the report for the vehicle at index: 0 on the first load, or the last spinner
            // selection.
            presenter.refreshData(String.valueOf(vehiclemodel.getData().get(index).getId()), date, view_type);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, values);
        spinnerNumber.setAdapter(adapter);

        spinnerNumber.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Storing the position makes later date picks, refreshes and trip taps use the
                // same vehicle.
                index = position;
                if (ReportFragment.this.vehiclemodel != null) {
                    presenter.refreshData(String.valueOf(ReportFragment.this.vehiclemodel.getData().get(index).getId()), date, view_type);
                }
            }
        });


    }

    private void callApi() {
        // The trip button does nothing until vehicles have loaded, so view_type and the adapter
        // stay unchanged.
        if (vehiclemodel != null) {
            view_type = 1;
            setAdapter();
            presenter.refreshData(String.valueOf(vehiclemodel.getData().get(index).getId()), date, view_type);
        }
    }

    private void callJobApis() {
        // Job reports are not tied to a vehicle, so the vehicle bar gives way to the title text
        // and the request carries an empty id.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        view_type = 2;
        setAdapter();
        presenter.refreshData("", date, view_type);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails at
        // once.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void notifyAdapter() {
        AppLogger.e("notify");
        // Rebinds the whole list after the presenter's data changes.
        reportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners; a later onCreateView binds again.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    @OnClick({R.id.showcalender, R.id.gettripreport, R.id.getjobreport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.showcalender:
                datepicker("date");
                break;
            case R.id.gettripreport:
                // callApi switches to trips only when vehicles are loaded, but the vehicle bar is
                // shown in either case.
                callApi();
                reportlinearLayout.setVisibility(View.VISIBLE);
                toolbarTextView.setVisibility(View.GONE);
                break;
            case R.id.getjobreport:
                callJobApis();
                break;

        }
    }
}
