/*
 * Shows one day's idling report as a pull-to-refresh list with one row per vehicle, and lets the
 * user pick another day from a calendar icon in the host activity's toolbar. onCreate builds an
 * IdleReportPresenter, which holds the rows and the paging state. onCreateView binds the views,
 * sets the date, attaches an IdleReportAdapter that reads its rows from that presenter, and asks
 * the presenter to load vehicles for the date. The presenter calls back through the
 * IdleReportContract.View methods here to refresh the list and switch the empty and loading views.
 * Row taps go to the host activity, which must implement OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport;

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

public class IdelRepotFragment extends BaseFragment implements  IdleReportContract.View, DatePickerFragment.DatePickerListener {


    /**
     * Argument keys for newInstance. param1 carries a preset date string, and an empty value means
     * today.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private IdelRepotFragment.OnFragmentInteractionListener mListener;
    /**
     * The date the report is loaded for. It is reused by pull-to-refresh and replaced by
     * onDateSet.
     */
    String date;
    TextView toolbarTextView;
    LinearLayout reportlinearLayout;
    Unbinder unbinder;
    /**
     * calander is never assigned here. toolbardate is the calendar icon that opens the date
     * picker.
     */
    ImageView calander,toolbardate;
    IdleReportAdapter adapter;
    MaterialSpinner spinnerNumber;
    Toolbar toolbar;
    IdleReportPresenter presenter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.noView)
    TextView noView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.loading)
    TextView loading;

    public static IdelRepotFragment newInstance(String param1, String param2) {
        IdelRepotFragment fragment = new IdelRepotFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public IdelRepotFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The presenter is created before onCreateView runs, so setAdapter and the first
        // getvehicle call can rely on it.
        presenter = new IdleReportPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_idel_repot, container, false);
        // Binding must happen first, because setAdapter and initUi use recyclerView and
        // swipeRefreshLayout.
        unbinder= ButterKnife.bind(this,view);
        // The order matters. getCurrentDate fills date before it can be passed to getvehicle, and
        // setupToolbar uses the activity views that initUi looks up, so it must come after initUi.
        getCurrentDate();
        setAdapter();
        initUi();
        setupToolbar();
        // An empty param1 loads today's report. Otherwise param1 becomes the stored date, so a
        // later refresh reloads that same day.
        if(mParam1.isEmpty()){
            presenter.getvehicle(date);
        }else {
            date = mParam1;
            presenter.getvehicle(mParam1);
        }

        return view;
    }

    private void setupToolbar(){
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Idling");
    }

    private void getCurrentDate() {

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The date is formatted with the shared server date format, the same pattern the presenter
        // sends in its requests.
        date = AppConstants.sdfServerDate.format(c);
    }

    private void initUi() {
        // These views belong to the host activity's toolbar, not to this fragment's layout, so
        // they are found through getActivity.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView =  getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker("date");
            }
        });
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout=getActivity().findViewById(R.id.reportlayout);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Scrolling alone fetches no further pages, because loadMoreItems only writes a log line.
        // The other overrides read the paging state from the presenter.
        recyclerView.addOnScrollListener(new PaginationScrollListener(layoutManager) {

            @Override
            protected void loadMoreItems() {
                Log.e("ewrt","asdfgh");
            }

            @Override
            public int getTotalPageCount() {
                // This is the presenter's page size, 10, not a count of pages.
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
                // A refresh clears the rows and resets paging through removeAll, then reloads the
                // vehicle list and every vehicle's report for the current date.
                swipeRefreshLayout.setRefreshing(true);
                presenter.removeAll();
                presenter.getvehicle(date);
            }
        });



    }

    private void datepicker(String date_type) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(
                AppConstants.TAG_HISTORY,
                date_type,
                "",
                true);
        // Registering this fragment as listener routes the picked day back into onDateSet.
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
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof IdelRepotFragment.OnFragmentInteractionListener) {
            mListener = (IdelRepotFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped on detach, so vehicleClickListener must not be reached after
        // this.
        mListener = null;
    }

    @Override
    public void setAdapter() {
        adapter=new IdleReportAdapter(presenter,getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshView() {
        // After onDestroyView unbinds, swipeRefreshLayout is null, so a presenter callback
        // arriving late is ignored here instead of crashing.
        if (swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showNodata() {
        // The list and the empty view are switched as a pair, so only one of them is visible at a
        // time.
        swipeRefreshLayout.setVisibility(View.GONE);
        noView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNodata() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void setRecyclerView() {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noView.setVisibility(View.GONE);
    }

    @Override
    public void vehicleClickListener(String date , String vehicleId) {
        // Forwards the tapped row's date and vehicle id to the host activity.
        mListener.onIdelVehicleClickListener(date,vehicleId);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields.
        unbinder.unbind();
    }

    @Override
    public void onDateSet(String date) {
        // The picker's date is read as yy-MM-dd and rewritten as yyyy-MM-dd. The two-digit year is
        // expanded by SimpleDateFormat's rule of placing it within 80 years before and 20 years
        // after now.
        SimpleDateFormat format1 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date newDate = format1.parse(date);
            this.date=spf.format(newDate);
            // Stale rows are not cleared here. getvehicle clears them on success when vehicles
            // come back.
            presenter.getvehicle(this.date);
        } catch (ParseException e) {
            // On a parse failure, date keeps its old value and nothing is reloaded.
            e.printStackTrace();
        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
        void onIdelVehicleClickListener(String date, String vehicleId);
    }
}
