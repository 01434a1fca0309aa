/*
 * Shows the idle report details for one vehicle and date: a summary card with the vehicle name,
 * image, location count and total idle time, above a paged list of idle entries. The date and
 * vehicle id arrive as fragment arguments and the presenter is built in onCreate. onCreateView
 * binds the views, attaches the adapter, wires the host activity's toolbar and scroll paging, and
 * then starts the first request. The presenter calls back through the contract methods here, and
 * picking a new date from the toolbar calendar clears the list and reloads from page 1. The host
 * activity must implement OnFragmentInteractionListener, or attaching fails.
 */
package in.daldaza.discovery.ui.main.new_reports.idleReport.IdelReportDetails;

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

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.idel_report_details.IdleReportDetailsModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdleReportDetailsFragment extends BaseFragment implements IdelReportDetailsContract.View, DatePickerFragment.DatePickerListener {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Report date: first taken from the arguments, later replaced by onDateSet in yyyy-MM-dd form;
     * every request reads it.
     */
    private String mParam1;
    /**
     * Vehicle id, set once from the arguments and sent with every request.
     */
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    String date;
    @BindView(R.id.dailyExpenseListView)
    RecyclerView dailyExpenseListView;
    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.totaltime)
    TextView totaltime;
    @BindView(R.id.outerLayout)
    CardView outerLayout;

    IdelReportDetailsAdapter adapter;
    IdelReportDetailsPresenter presenter;
    Unbinder unbinder;
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    ImageView toolbardate,calander;
    Toolbar toolbar;
    MaterialSpinner spinnerNumber;


    public IdleReportDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the date and vehicle id as arguments so they survive fragment re-creation and are
     * read back in onCreate.
     */
    public static IdleReportDetailsFragment newInstance(String date, String vehicleId) {
        IdleReportDetailsFragment fragment = new IdleReportDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, date);
        args.putString(ARG_PARAM2, vehicleId);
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
        // The presenter is created before any view exists, so onCreateView can hand it to the
        // adapter at once.
        presenter = new IdelReportDetailsPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_idle_report_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: the adapter needs the bound RecyclerView and the presenter, setupToolbar
        // uses views that initUi finds, and the request runs last so its callbacks find everything
        // in place.
        setAdapter();
        initUi();
        setupToolbar();
        presenter.getIdelReportDetailsApi(mParam1, mParam2);
        return view;
    }

    private void setupToolbar() {
        // Switches the activity toolbar from its report layout to a plain title with the calendar
        // icon.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Idling Details");

    }

    private void initUi() {
        // The toolbar widgets belong to the host activity, so they are looked up there and not in
        // this fragment's layout; getActivity must be non-null at this point.
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView=getActivity().findViewById(R.id.toolbarhead);
        toolbardate =getActivity().findViewById(R.id.calender);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datepicker("date");
            }
        });
        toolbar=getActivity().findViewById(R.id.toolbar);
        reportlinearLayout =getActivity().findViewById(R.id.reportlayout);
        spinnerNumber =getActivity().findViewById(R.id.spinnervehiclenumber);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dailyExpenseListView.setLayoutManager(linearLayoutManager);
        // Paging is driven by scrolling: the listener reads the presenter's loading and last-page
        // flags through these overrides, and loadMoreItems fetches the next page.
        dailyExpenseListView.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e("ewrt", "asdfgh");
                // Uses mParam1, so after a date change the following pages use the newly chosen
                // date.
                presenter.loadMore(mParam1, mParam2);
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
    }

    private void datepicker(String type) {
        String currentDate = "";
        // The picker is given an empty current date; its result comes back through onDateSet
        // because this fragment is set as its listener.
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, currentDate, true);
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
        // Attaching to a context that doesn't implement the listener throws, so the host activity
        // must provide it.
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
        adapter = new IdelReportDetailsAdapter(presenter, getContext());
        dailyExpenseListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        // Rebinds every row, because the presenter may add, remove or replace rows in a single
        // step.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideRefreshView() {

    }

    @Override
    public void setVehicleDtails(IdleReportDetailsModel response) {
        // Fills the summary card from each response that carries data, then makes the card
        // visible.
        vehicleNameTv.setText(response.getVehicleNo());
        count.setText(response.getNumberOfLocations());
        totaltime.setText(changeTimeFormat(response.getTotalTimeIdle()));
        // The image address is a fixed base path plus the image name from the response; Picasso
        // shows the loading drawable until the image arrives.
        String url = "http://vehicle-images.example/media/" + response.getVehImage();
        Picasso.with(getContext()).load(url).placeholder(R.drawable.loading).into(vehImage);
        outerLayout.setVisibility(View.VISIBLE);
    }

    private String changeTimeFormat(String totalTimeStopage) {
        String minutes = "";
        if (totalTimeStopage == null || totalTimeStopage.isEmpty()) {

            return "00 Hrs 00 Minutes";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
            SimpleDateFormat format2 = new SimpleDateFormat("HH");
            SimpleDateFormat minsFormat = new SimpleDateFormat("mm");
            String hours = "";

            try {
                Date start_Date = format.parse(totalTimeStopage);
                hours = format2.format(start_Date);
                minutes = minsFormat.format(start_Date);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            return hours + " Hrs " + minutes + " Minutes";
        }
    }

    @Override
    public void showNodata() {

    }

    @Override
    public void hideNodata() {

    }

    @Override
    public void setRecyclerView() {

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        unbinder.unbind();
    }

    /**
     * The picker returns a yy-MM-dd string with a two-digit year, which is rewritten with a
     * four-digit year before use.
     */
    @Override
    public void onDateSet(String date) {
        SimpleDateFormat format3 = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Storing the date in mParam1 makes loadMore use it as well; removeAll then clears the
            // old rows and page count before page 1 of the new date is requested. If parsing
            // fails, none of this runs and the old report stays.
            mParam1 = this.date = dbDateFormat.format(format3.parse(date));
            presenter.removeAll();
            presenter.getIdelReportDetailsApi(mParam1, mParam2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
