/*
 * Shows the fence-trip report for one date as a paged list. On view creation it binds views, sets
 * today's date, wires the host activity's toolbar calendar and the list's scroll and swipe
 * listeners, then asks the presenter for page one. The presenter calls back through the View
 * methods to update the list and the empty state. Picking a date in DatePickerFragment reloads the
 * report for that date, and tapping a vehicle forwards the date and vehicle id to the host
 * activity, which must implement OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

public class FenceTripFragment extends BaseFragment implements FenceTripContract.View,
        DatePickerFragment.DatePickerListener{
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    TextView toolbarTextView;
    @BindView(R.id.dashboardListView)
    RecyclerView dashboardListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noView)
    TextView noView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    FenceTripPresenter presenter;
    FenceTripAdapter adapter;
    LinearLayout reportlinearLayout;
    ImageView calander;
    int index = 0;
    Toolbar toolbar;
    MaterialSpinner spinnerNumber;
    ImageView toolbardate;
    /**
     * Date sent with every request. It starts empty, is set by getCurrentDate on view creation and
     * is replaced by onDateSet; the scroll and refresh listeners also read it.
     */
    String date = "";

    public FenceTripFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so onCreate can read them back after the
     * fragment is recreated.
     */
    public static FenceTripFragment newInstance(String param1, String param2) {
        FenceTripFragment fragment = new FenceTripFragment();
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
        // The presenter is created once per fragment instance, so it and its list outlive view
        // recreation between onDestroyView and the next onCreateView.
        presenter = new FenceTripPresenter(
                DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext())
                        , PreferenceManager.getInstance()),
                this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fence_trip, container, false);
        // Binding must come first, because initUi and setAdapter use the bound RecyclerView and
        // SwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        getCurrentDate();
        initUi();
        // The adapter has to exist before the request, because getFenceTripReport calls removeAll,
        // which calls notifyAdapter on it.
        setAdapter();
        setupToolbar();
        presenter.getFenceTripReport(date);

        return view;
    }

    private void setupToolbar() {
        // These toolbar views belong to the host activity; the report layout is hidden and the
        // title and calendar icon are shown.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Fence Trip");

    }

    private void initUi() {
        // These lookups search the host activity's layout, not the fragment's, so the activity's
        // toolbar views must already exist when this runs.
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dashboardListView.setLayoutManager(linearLayoutManager);
        // Scrolling asks the presenter for the next page with the fragment's current date; the
        // listener reads the presenter's paging flags through isLoading and isLastPage.
        dashboardListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                presenter.loadMore(date);
            }

            @Override
            public int getTotalPageCount() {
                // Passes on what the presenter returns, which is its page size LIMIT (10).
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
                // Pull to refresh clears the list and the page state, then reloads page one for
                // the current date; getFenceTripReport also calls removeAll itself.
                swipeRefreshLayout.setRefreshing(true);
                presenter.removeAll();
                presenter.getFenceTripReport(date);
            }
        });

    }

    private void datepicker(String date) {
        // The picker is shown as a child fragment with this fragment as its listener, so the
        // chosen date comes back through onDateSet.
        DatePickerFragment pickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, date, "", true);
        pickerFragment.setListener(this);
        pickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // The pattern of AppConstants.sdfViewDate decides the form of the date string that the
        // first request sends.
        date = AppConstants.sdfViewDate.format(c);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host activity does not implement the listener, because
        // vehicle taps are forwarded to it.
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
        adapter = new FenceTripAdapter(presenter, getContext());
        // Each call makes a new adapter over the same presenter and its list.
        dashboardListView.setAdapter(adapter);
    }

    @Override
    public void setRecyclerView() {

    }

    @Override
    public void notifyAdapter() {
        // A full refresh; the presenter changes its list in bulk and reports no individual
        // positions.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshView() {
        // The null check covers calls that arrive after onDestroyView, when unbinding has cleared
        // the bound views.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNodata() {
        if (swipeRefreshLayout == null)
            return; // the screen was left before the answer came
        swipeRefreshLayout.setVisibility(View.GONE);
        noView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNodata() {
        if (swipeRefreshLayout == null)
            return; // the screen was left before the answer came
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void vehicleClickListener(String date, String vehicleId) {
        // Needs the fragment to be attached, since onDetach sets mListener to null.
        mListener.onFenceTripVehicleClickListener(date, vehicleId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields, which is why the callbacks above check
        // swipeRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onDateSet(String date1) {
        // Converts the picker's yy-MM-dd string to dd-MM-yyyy, stores it for paging and refresh,
        // and reloads the report. On a parse error the date and the list stay as they were.
        String outputPattern = "dd-MM-yyyy";
        String inputPattern = "yy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String formattedDate = null;

        try {
            date = inputFormat.parse(date1);
            formattedDate = outputFormat.format(date);
            this.date = formattedDate;
            presenter.getFenceTripReport(formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The host activity must implement this interface; onAttach enforces it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);

        void onFenceTripVehicleClickListener(String date, String vehicleId);
    }
}
