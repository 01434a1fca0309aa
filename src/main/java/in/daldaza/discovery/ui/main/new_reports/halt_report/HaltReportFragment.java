/*
 * Hosts the halt report screen: it chooses a report date, builds the presenter over the shared
 * data repository, and wires a RecyclerView, swipe-to-refresh and a toolbar calendar button to it.
 * onCreateView binds views, sets the adapter, finds toolbar widgets in the host activity and then
 * asks the presenter to load vehicles for the date. The presenter answers through the View methods
 * to refresh the list and toggle the loading, empty and refresh indicators. Row taps go to the
 * host through OnFragmentInteractionListener, which the host activity must implement.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activities that contain this fragment must implement the
 * {@link HaltReportFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HaltReportFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HaltReportFragment extends BaseFragment implements HaltReportContract.View, DatePickerFragment.DatePickerListener {


    Unbinder unbinder;
    /**
     * Reads its rows from presenter, so it must be created after onCreate has built the presenter.
     */
    HaltReportAdapter adapter;
    /**
     * Report date sent to the presenter. It is set to today in onCreateView, replaced by a
     * non-empty first argument or by a date picked in onDateSet, and reused on swipe refresh.
     */
    String date;
    Toolbar toolbar;
    TextView toolbarTextView;
    ImageView calander;
    LinearLayout reportlinearLayout;
    HaltReportPresenter presenter;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * First argument; when non-empty it overrides today's date as the report date.
     */
    private String mParam1;
    private String mParam2;
    ImageView toolbardate;
    MaterialSpinner spinnerNumber;

    @BindView(R.id.dashboardListView)
    RecyclerView dashboardListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noView)
    TextView noView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading)
    TextView loading;

    private OnFragmentInteractionListener mListener;

    public HaltReportFragment() {
        // Required empty public constructor
    }


    public static HaltReportFragment newInstance(String param1, String param2) {
        HaltReportFragment fragment = new HaltReportFragment();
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
        // The presenter is built here, before onCreateView, because setAdapter and the load calls
        // there use it.
        presenter = new HaltReportPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_halt_repot, container, false);
        // Binding must come first: setAdapter and initUi use dashboardListView and
        // swipeRefreshLayout, which stay null until bound.
        unbinder = ButterKnife.bind(this, view);

        // Sets date to today before any load, so the empty-argument branch below has a date to
        // send.
        getCurrentDate();
        setAdapter();
        initUi();
        // setupToolbar must run after initUi, because initUi looks up the toolbar widgets that
        // setupToolbar changes.
        setupToolbar();
        // mParam1 must be non-null here. An empty value keeps today's date; otherwise it becomes
        // the report date for this load and for later refreshes.
        if (mParam1.isEmpty()) {
            presenter.getvehicle(date);
        } else {
            date = mParam1;
            presenter.getvehicle(mParam1);
        }
        return view;
    }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Halt Report");
    }

    private void initUi() {
        // These views belong to the activity's layout, not this fragment's, so they are found
        // through getActivity. findViewById gives null if the activity lacks an id.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker("date");
            }
        });
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);

        // The same layout manager is shared with the pagination listener created below.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dashboardListView.setLayoutManager(mLayoutManager);

        // The paging queries are answered from the presenter's state: the page count is its LIMIT
        // of 10, and the last-page and loading answers come from its flags.
        dashboardListView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e("ewrt", "asdfgh");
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
                // removeAll clears the rows and resets the page before vehicles are reloaded for
                // the current date. The spinner stops when the presenter calls hideRefreshView.
                swipeRefreshLayout.setRefreshing(true);
                presenter.removeAll();
                presenter.getvehicle(date);
            }
        });
    }

    private void datepicker(String history) {
        // The picked date comes back through onDateSet because this fragment is set as listener.
        // The child fragment manager ties the dialog to this fragment.
        DatePickerFragment datePicker = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, history, "", true);
        datePicker.setListener(this);
        datePicker.show(getChildFragmentManager(), "datePicker");
    }

    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        date = AppConstants.sdfServerDate.format(c);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here at attach time lets later calls such as vehicleClickListener use mListener
        // without checking the host type.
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
        mListener = null;
    }

    @Override
    public void setAdapter() {
        // Created after binding, since it is set on dashboardListView. The presenter both supplies
        // the rows and binds them.
        adapter = new HaltReportAdapter(presenter, getContext());
        dashboardListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshView() {
        // The null check covers calls that arrive after onDestroyView, when unbind has cleared the
        // field.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNodata() {
        // The empty state hides the whole refresh container, not only the list, and shows noView
        // in its place.
        swipeRefreshLayout.setVisibility(View.GONE);
        noView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNodata() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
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
    public void setRecyclerView() {
        dashboardListView.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void vehicleClickListener(String date, String vehicleId) {
        // Forwards to the host activity; mListener is set from onAttach until onDetach.
        mListener.onHaltVehicleClickListener(date, vehicleId);
    }

    @Override
    public void showAlert() {
        try {
            // The dialog cannot be closed by touching outside it, and autoDismiss(false) leaves
            // closing to the OK callback. That callback goes back in the activity and then
            // dismisses the dialog.
            final MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                    .title("Loading Data")
                    .content("Dear customer, please wait and load after one minute")

                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(Color.WHITE)
                    .autoDismiss(false)
                    .positiveText(R.string.ok)

                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            getActivity().onBackPressed();
                            dialog.dismiss();

                        }

                    }).build();

            materialDialog.setCanceledOnTouchOutside(false);
            materialDialog.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            materialDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        /**
         * Called with the report date and the tapped vehicle's id so the host can act on that
         * vehicle.
         */
        void onHaltVehicleClickListener(String date, String vehicleId);
    }


    @Override
    public void onDateSet(String date) {
        // The picker's string is read with a two-digit-year pattern and rewritten with a
        // four-digit one. SimpleDateFormat places a two-digit year within 80 years before and 20
        // years after now, and takes a longer year literally.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = sdf1.parse(date);
            date = sdf.format(date1);
            // The field changes only after a successful parse; on ParseException neither the date
            // nor the list is touched.
            this.date = date;
            presenter.getvehicle(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

}
