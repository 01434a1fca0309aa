/*
 * Hosts the fleet report screen. onCreateView binds the views, sets the date to today in the
 * server date format, wires the activity's toolbar views and the list, and then asks the presenter
 * for the vehicle list. It then switches to the job report view: view type 2, a new adapter and a
 * second vehicle request. Picking a date stores it and reloads vehicles, and the returned list
 * fills the toolbar spinner. Because an adapter's view type is fixed, every view type change
 * builds a new adapter.
 */
package in.daldaza.discovery.ui.main.new_reports.fleet_reports;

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

public class Fleet_ReportFragment extends BaseFragment implements Fleet_ReportContract.View, DatePickerFragment.DatePickerListener {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.reportListView)
    RecyclerView reportListView;

    /**
     * Position last picked in the vehicle spinner; it matches the index into the vehicle data
     * list.
     */
    int index = 0;
    private String mParam1;
    private String mParam2;
    /**
     * 1 selects the report row layout and 2 the job report layout; it is passed to each new
     * adapter.
     */
    int viewType = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Calendar newCalendar = Calendar.getInstance();
    @BindView(R.id.loading)
    TextView loading;

    private Fleet_ReportAdapter fleetReportAdapter;
    Toolbar toolbar;
    TextView toolbarTextView;

    GetVehicleModel vehiclemodel;

    private OnFragmentInteractionListener mListener;
    Fleet_ReportPresenter presenter;
    @BindView(R.id.gettripreport)
    Button gettripreport;
    @BindView(R.id.getjobreport)
    Button getjobreport;
    @BindView(R.id.showcalender)
    ImageView showcalender;
    MaterialSpinner spinnerNumber;
    ImageView backbutton;
    ImageView toolbardate;
    LinearLayout reportlinearLayout;
    @BindView(R.id.nodata)
    TextView nodata;
    Unbinder unbinder;

    /**
     * Selected day in the server date format, sent with each vehicle request.
     */
    String date = "";


    public static Fleet_ReportFragment newInstance(String param1, String param2) {
        Fleet_ReportFragment fragment = new Fleet_ReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;


    }

    public Fleet_ReportFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Built here rather than in onCreateView so it exists before any view callback uses it.
        presenter = new Fleet_ReportPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before getvehicle so the request carries today's date.
        getCurrentDate();
        // Must run after ButterKnife.bind, because it configures the bound list and refresh
        // layout, and before setupToolbar, which uses the toolbar views it looks up.
        initUi();
        presenter.getvehicle(date);
        setupToolbar();
        setAdapter();

        callJobApis();
        return view;
    }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.VISIBLE);
        toolbarTextView.setVisibility(View.GONE);
        spinnerNumber.setVisibility(View.VISIBLE);
        backbutton.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker("date");
            }
        });
    }

    private void initUi() {
        // These views belong to the activity layout, not this fragment's, so they are looked up
        // through getActivity().
        toolbar = getActivity().findViewById(R.id.toolbar);
        toolbardate = getActivity().findViewById(R.id.calender);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        backbutton = getActivity().findViewById(R.id.backbutton);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reportListView.setLayoutManager(linearLayoutManager);
        reportListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                AppLogger.d("lastpage1" + isLastPage());
            }

            @Override
            public int getTotalPageCount() {
                // Paging state is read from the presenter.
                return presenter.getTotalPageCount();
            }

            @Override
            public boolean isLoading() {
                return presenter.isLoading();
            }

            @Override
            public void hideView() {

            }

            @Override
            public boolean isLastPage() {
                return false;
            }

            @Override
            public void showShowView() {

            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both branches reload the vehicle list for the current date and then call
                // hideLoadingIndicator.
                if (vehiclemodel != null && viewType == 1) {
                    presenter.getvehicle(date);


                    hideLoadingIndicator();
                } else {
                    presenter.getvehicle(date);
                    hideLoadingIndicator();
                }
            }
        });

    }


    @Override
    public void hideprogressbar() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showprogressbar() {
        // Guarded so that a call arriving while the field is null does nothing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }


    private void setAdapter() {
        // A new adapter is needed whenever viewType changes, because the adapter reads its view
        // type only at construction.
        fleetReportAdapter = new Fleet_ReportAdapter(presenter, getActivity(), viewType);
        reportListView.setAdapter(fleetReportAdapter);
    }

    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        date = AppConstants.sdfServerDate.format(c);

    }

    @Override
    public void onDateSet(String date) {
        this.date = date;
        // In view type 1 vehicles are reloaded only once a vehicle list has been received; in view
        // type 2 they always are; any other value only stores the date.
        if (viewType == 1) {
            if (vehiclemodel != null) {
                presenter.getvehicle(date);
            }
        } else if (viewType == 2) {
            presenter.getvehicle(date);
        }
    }

    @Override
    public void datepicker(String tag) {
        // Passes this fragment as the listener, so the picked day comes back through onDateSet.
        DatePickerFragment fragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, tag, "", true);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void notifyItemRemoved(int position) {

        fleetReportAdapter.notifyItemRemoved(position);

    }

    @Override
    public void nodata() {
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
        MaterialDialog alertDialog = null;
        try {
            // autoDismiss(false) and no cancelling on outside touches mean only OK closes it, and
            // OK navigates back first. Any exception while building or showing is printed and no
            // dialog appears.
            alertDialog = new MaterialDialog.Builder(getActivity())
                    .title("Loading Data")
                    .content("Dear customer, please wait and load after one minute")
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog sDialog) {
                            getActivity().onBackPressed();
                            sDialog.dismiss();
                        }
                    }).build();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void getSpinnerdata(GetVehicleModel getVehiclemodel) {
        this.vehiclemodel = getVehiclemodel;

        List<String> spinnerArray = new ArrayList<String>();
        if (getVehiclemodel.getData() != null) {
            if (getVehiclemodel.getData().size() > 0) {
                for (int i = 0; i < getVehiclemodel.getData().size(); i++) {
                    // Vehicle numbers are added in data order, so spinner position i maps to
                    // getData().get(i). Null or empty data gives an empty spinner.
                    spinnerArray.add(i, getVehiclemodel.getData().get(i).getVehicleNumber());
                }
            }
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, spinnerArray);
        spinnerNumber.setAdapter(adapter);
        spinnerNumber.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {

            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                index = position;
            }
        });


    }

    private void callApi() {
        if (vehiclemodel != null) {
            viewType = 1;
            setAdapter();
            presenter.refreshData(String.valueOf(vehiclemodel.getData().get(index).getId()), date, viewType);
        }

    }

    private void callJobApis() {
        // Swaps the vehicle and date toolbar for a plain title, moves to view type 2 with a new
        // adapter, and then requests vehicles for the current date.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Fleet Report");
        viewType = 2;
        setAdapter();

        presenter.getvehicle(date);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails with a
        // RuntimeException.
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
        // Refreshes whichever adapter setAdapter last created, so setAdapter must have run before
        // this is called.
        fleetReportAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.gettripreport, R.id.getjobreport, R.id.showcalender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gettripreport:
                // Only swaps the toolbar views; viewType and the adapter stay as they are.
                reportlinearLayout.setVisibility(View.VISIBLE);
                toolbarTextView.setVisibility(View.GONE);
                break;
            case R.id.getjobreport:
                callJobApis();
                break;
            case R.id.showcalender:
                datepicker("date");
                break;
        }
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
