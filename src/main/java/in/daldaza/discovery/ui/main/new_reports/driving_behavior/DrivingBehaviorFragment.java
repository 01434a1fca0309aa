/*
 * Shows a paged, pull-to-refresh list of driving behaviour records for one date. The list data is
 * kept in DrivinBehaviorPresenter and drawn by DrivinBehaviorAdapter. onCreateView binds the
 * layout, sets the date to today, wires up the list, borrows the toolbar views of the host
 * activity and asks the presenter for the first load. The presenter then calls back through the
 * contract methods to redraw the adapter, swap in the empty view and stop the refresh spinner.
 * Scrolling, pulling down and picking a date in the toolbar each lead back to the presenter, using
 * the date held in the date field.
 */
package in.daldaza.discovery.ui.main.new_reports.driving_behavior;

import android.content.Context;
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
 * Implements the contract view, which the presenter calls, and the date picker listener, which is
 * called when a date is chosen; the host activity must implement OnFragmentInteractionListener or
 * attaching fails.
 */
public class DrivingBehaviorFragment extends BaseFragment implements DrivingBehaviorContract.View, DatePickerFragment.DatePickerListener {

    @BindView(R.id.dashboardListView)
    RecyclerView drivingbehaviorListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noView)
    TextView noView;
    DrivinBehaviorAdapter adapter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    DrivinBehaviorPresenter presenter;
    // argument keys for the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These toolbar views are found in the host activity by initUi, not in this fragment's layout,
     * so the settings made in setupToolbar are seen by every screen that shares that toolbar.
     */
    TextView toolbarTextView;ImageView toolbardate;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    MaterialSpinner spinnerNumber;
    LinearLayout reportlinearLayout;
    /**
     * Date sent with every request; it is set to today before the first load and replaced by each
     * date chosen in the picker that parses.
     */
    String date;
    Toolbar toolbar;
    public DrivingBehaviorFragment() {
        // Required empty public constructor
    }

    ImageView calander;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DrivingBehaviorFragment.
     */
    public static DrivingBehaviorFragment newInstance(String param1, String param2) {
        DrivingBehaviorFragment fragment = new DrivingBehaviorFragment();
        // Keeping the values in the arguments bundle rather than in fields lets them come back
        // when the system recreates the fragment through its empty constructor.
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
        // The presenter is made once per fragment instance here rather than in onCreateView, so
        // its list and paging state live on while the view is torn down and rebuilt.
        presenter = new DrivinBehaviorPresenter(
                DataRepository.getInstance(
                        ApiManger.getInstance(),
                        DbManager.getInstance(getContext()),
                        PreferenceManager.getInstance()), this, getContext());
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_driving_behavior, container, false);
        // Binding must come first: the bound list, refresh layout and empty view are null until it
        // runs, and the later steps use them.
        unbinder = ButterKnife.bind(this, view);
        // The date must be set before the drivingBehaviorApi call below, which would otherwise
        // receive null.
        getCurrentDate();
        setAdapter();
        initUi();
        // setupToolbar uses the views that initUi looked up, so it must run after it.
        setupToolbar();
        presenter.drivingBehaviorApi(date);
        return view;
    }

    private void setupToolbar() {
        // The host toolbar is shared with the fence report, which shows the report layout and
        // vehicle spinner; this screen hides them and shows the title and calendar icon instead.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        spinnerNumber.setVisibility(View.GONE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Driving Behaviour");
    }

    private void initUi() {
        // The ids are looked up in the activity, so they must exist in its layout whenever this
        // fragment is shown; a missing id gives null and a crash on the next call made on it.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate=getActivity().findViewById(R.id.calender);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker("date");
            }
        });
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        drivingbehaviorListView.setLayoutManager(linearLayoutManager);

        // The scroll listener takes its paging state from the presenter, and a request for more
        // items asks for the next page of the same date.
        drivingbehaviorListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e("ewrt", "asdfgh");
                presenter.loadMore(date);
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

        // A pull-down clears the presenter's rows before asking again, so the reload replaces the
        // list instead of adding to it; the spinner is turned off later through hideRefreshView.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                presenter.removeAll();
                presenter.drivingBehaviorApi(date);
            }
        });
    }

    //calander picker
    private void datepicker(String from) {
        // The picker reports back through onDateSet because this fragment is set as its listener;
        // it is shown in the child fragment manager, so it is tied to this fragment's life.
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, from,"",true);
        datePickerFragment.setListener(this);
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }


    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Today's date is formatted with the shared server pattern from AppConstants.
        date=AppConstants.sdfServerDate.format(c);
    }


    /**
     * Does nothing once the fragment is detached, since onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment fail at once with a
        // RuntimeException, rather than later at the first callback.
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
        adapter = new DrivinBehaviorAdapter(presenter,getContext());
        drivingbehaviorListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }
    @Override
    public void hideRefreshView() {
        // The null check covers a presenter answer that arrives after onDestroyView has unbound
        // the views.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
    @Override
    public void showNodata() {
        // The refresh layout and the empty message swap places; hideNodata reverses this exactly.
        swipeRefreshLayout.setVisibility(View.GONE);
        noView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNodata() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, while the presenter may still call back
        // afterwards.
        unbinder.unbind();
    }

    @Override
    public void onDateSet(String date) {
        // The picker's text is read with a two-digit year and written again with a four-digit
        // year; if it cannot be parsed, the error is printed and both the date and the list stay
        // as they were.
        SimpleDateFormat input = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // The chosen date is kept in the field so that later scrolling and refreshes use it
            // too.
            this.date=output.format(input.parse(date));
            presenter.drivingBehaviorApi(this.date);
        } catch (ParseException e) {
            e.printStackTrace();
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
    }
}
