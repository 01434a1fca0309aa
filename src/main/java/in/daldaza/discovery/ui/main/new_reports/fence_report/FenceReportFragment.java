/*
 * Shows a paged, pull-to-refresh report for one fence on one date, with a spinner in the host
 * toolbar for choosing the fence. The presenter first fetches the fence list through getFence and
 * hands it back through setSpinnerData, which fills the spinner and starts the report for the
 * selected fence. Later loads come from spinner selections, date picks, pull-downs and scrolling.
 * The selected position is held both in the index field and in the presenter, and mParam1 can set
 * its starting value. A tapped vehicle is passed to the host activity through
 * OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import in.daldaza.discovery.data.model.fence_list.FenceListData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activities that contain this fragment must implement the
 * {@link FenceReportFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FenceReportFragment extends BaseFragment implements FenceReportContract.View, DatePickerFragment.DatePickerListener {

    // argument keys for the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.dashboardListView)
    RecyclerView dashboardListView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.noView)
    TextView noView;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    MaterialSpinner spinnerNumber;
    LinearLayout reportlinearLayout;
    Toolbar toolbar;
    TextView toolbarTextView;
    FenceReportAdapter adapter;
    FenceReportPresenter presenter;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ImageView calander;
    /**
     * Position in fenceListData of the selected fence; it must stay below the list size, because
     * fenceListData.get(index) and fenceNames.get(index) use it without a check.
     */
    int index = 0;
    ImageView toolbardate;
    /**
     * Date sent with each report request; it starts empty, and getCurrentDate fills it before the
     * first load.
     */
    String date = "";
    /**
     * Fence list last received in setSpinnerData; it is null until then, and refresh and date
     * picks check it before loading.
     */
    List<FenceListData> fenceListData;

    public FenceReportFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FenceReportFragment.
     */
    public static FenceReportFragment newInstance(String param1, String param2) {
        FenceReportFragment fragment = new FenceReportFragment();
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

        // Made once per fragment instance, so the selected index and the rows kept in the
        // presenter survive the view being rebuilt.
        presenter = new FenceReportPresenter(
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
        View view = inflater.inflate(R.layout.fragment_fence_report, container, false);
        // Binding comes first because initUi and setAdapter use the bound list and refresh layout.
        unbinder = ButterKnife.bind(this, view);
        getCurrentDate();
        // Here initUi runs before setAdapter, so the layout manager is set before the adapter is
        // attached.
        initUi();
        setAdapter();
        setupToolbar();
        // No report is requested here; the first report load happens in setSpinnerData once the
        // fence list arrives.
        presenter.getFence();
        return view;
    }

    private void setupToolbar() {
        // Unlike the driving behaviour screen, this one shows the shared report layout, calendar
        // and fence spinner and hides the title text.
        reportlinearLayout.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        spinnerNumber.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Fence");
        toolbarTextView.setVisibility(View.GONE);
        // When mParam1 is not empty it gives the starting fence position and must parse as an
        // integer; for example "2" selects the third fence once the list arrives.
        if (!mParam1.isEmpty()) {
            presenter.setIndex(Integer.parseInt(mParam1));
        }
    }

    private void initUi() {
        // These toolbar views belong to the host activity and are shared with the other report
        // screens.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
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
        dashboardListView.setLayoutManager(linearLayoutManager);

        // Paging state comes from the presenter, and loadMore is called without a date or fence
        // name from here.
        dashboardListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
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
                swipeRefreshLayout.setRefreshing(true);
                // The rows are cleared before the reload, so the reload replaces the list.
                presenter.removeAll();
                // With a fence list, the selected fence is reloaded for the current date. Without
                // one there is nothing to request, so the report layout is hidden and the spinner
                // is stopped here, because no answer will arrive to stop it.
                if (fenceListData != null && fenceListData.size() > 0)
                    presenter.dashboardApi("", true, date,fenceListData.get(index).getName());
                else {
                    reportlinearLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //calander picker
    private void datepicker(String from) {
        // The picker answers through onDateSet and is shown in the child fragment manager.
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, from, "", true);
        datePickerFragment.setListener(this);
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface makes attachment fail at once with a RuntimeException.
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
        // The activity is passed as the context, which the adapter uses to get its layout
        // inflater.
        adapter = new FenceReportAdapter(presenter, getActivity());
        dashboardListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row from the presenter's current data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshView() {
        // Stops the pull-down spinner when the presenter's answer arrives; the null check covers
        // answers that come after onDestroyView.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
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
    public void setSpinnerData(List<FenceListData> data) {
        if (swipeRefreshLayout == null)
            return; // the screen was left before the answer came
        // The list is kept so that later refreshes and date picks can look up the selected fence's
        // name.
        fenceListData = data;
        // The presenter's index takes priority over the field, so a starting position set from
        // mParam1 in setupToolbar, or a choice made before the view was rebuilt, is restored.
        index = presenter.getIndex();
        final List<String> fenceNames = new ArrayList<>();
        Log.e("mparm2222", "" + mParam1);
        // Names are copied in the list's order, so spinner positions match positions in
        // fenceListData.
        if (data != null && data.size() > 0) {
            for (int i = 0, il = data.size(); i < il; i++) {
                fenceNames.add(data.get(i).getName());
            }
        }

        // The first report is requested only when at least one fence exists; with three fences and
        // index 1, the second fence's name is sent with the current date.
        if (fenceNames.size() > 0) {
            presenter.dashboardApi("", true, date, fenceNames.get(index));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, fenceNames);
        spinnerNumber.setAdapter(dataAdapter);
        // Shows the same position whose report was just requested.
        spinnerNumber.setSelectedIndex(index);
        spinnerNumber.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
                // Both the field and the presenter get the new position, so refreshes, date picks
                // and a rebuilt view all use the chosen fence.
                index = position;
                presenter.setIndex(position);
                if (data != null)
                    presenter.dashboardApi("", true, date, fenceNames.get(position));

            }
        });
    }

    /**
     * Selects the first item whose text matches ignoring case; if nothing matches, the selection
     * stays as it was.
     */
    private void selectSpinnerValue(Spinner spinner, String myString) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                spinner.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void vehicleClickListener(String vehicleId, String fenceName, String date) {
        // Passes the tapped vehicle, fence name and date to the host activity, which onAttach
        // requires to implement the interface.
        mListener.onFenceVehicleClickListener(vehicleId, fenceName,date);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, and the null checks on swipeRefreshLayout above
        // depend on this.
        unbinder.unbind();
    }

    private void getCurrentDate() {
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        // Today's date is formatted with the view pattern from AppConstants, not the server
        // pattern used by the driving behaviour screen.
        date = AppConstants.sdfViewDate.format(c);
    }

    @Override
    public void onDateSet(String date) {
        // The picker's text, read with a two-digit year, is rewritten day first with a four-digit
        // year.
        SimpleDateFormat input = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");

        try {
            // The date is stored even when no fence list exists yet, so the next load uses it; a
            // parse failure is printed and leaves both the date and the report unchanged.
            this.date = output.format(input.parse(date));
            if (fenceListData != null && fenceListData.size() > 0)
                presenter.dashboardApi("", true, this.date,fenceListData.get(index).getName());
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
        /**
         * Called with the tapped vehicle, its fence name and the report date.
         */
        void onFenceVehicleClickListener(String vehicleId, String fenceName,String date);
    }

}
