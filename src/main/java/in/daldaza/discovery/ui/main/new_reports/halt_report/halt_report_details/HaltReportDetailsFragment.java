/*
 * Shows one vehicle's halts for a single day: a header card with the vehicle name, image, total
 * halt time and location count, above a paged list of halts. The date and vehicle id arrive as the
 * two string arguments and go to the presenter, which fetches pages and calls back through the
 * View methods to fill the header, refresh the adapter and raise alerts. The list's scroll
 * listener asks the presenter for further pages based on its paging flags. Picking a date in the
 * toolbar clears the presenter and fetches that date from page 1. Toolbar views belong to the host
 * activity and are looked up there.
 */
package in.daldaza.discovery.ui.main.new_reports.halt_report.halt_report_details;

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

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.squareup.picasso.Picasso;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.halt_reportdetails_model.HaltReportDetailsModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HaltReportDetailsFragment extends BaseFragment implements HaltReportDetailsContract.View, DatePickerFragment.DatePickerListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.dailyExpenseListView)
    RecyclerView dailyExpenseListView;
    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.totaltime)
    TextView totaltime;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.outerLayout)
    CardView outerLayout;
    /**
     * mParam1 holds the report date and mParam2 the vehicle id, in the order the presenter's
     * methods take them; mParam1 is replaced when a new date is picked.
     */
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    LinearLayout reportlinearLayout;
    Toolbar toolbar;
    TextView toolbarTextView;
    HaltReportDetailsPresenter presenter;
    HaltReportDetailsAdapter adapter;
    Unbinder unbinder;
    ImageView toolbardate;
    MaterialSpinner spinnerNumber;
    String date;
    ImageView calander;

    public HaltReportDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * The first argument is the date and the second the vehicle id, and they are passed to the
     * presenter in that order.
     */
    public static HaltReportDetailsFragment newInstance(String param1, String param2) {
        HaltReportDetailsFragment fragment = new HaltReportDetailsFragment();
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
        // The presenter is built here, before any view exists, so that onCreateView can hand it to
        // the adapter and start the first request.
        presenter = new HaltReportDetailsPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this,getContext());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_halt_report_details, container, false);
        // Binding must come first because setAdapter and initUi both use the bound list view.
        unbinder = ButterKnife.bind(this, view);
        setAdapter();
        initUi();
        // setupToolbar relies on the activity views that initUi has just looked up, so this order
        // must stay.
        setupToolbar();
        // Starts the first page request for the date and vehicle given as arguments.
        presenter.getHaltReportDetailsApi(mParam1, mParam2);
        return view;
    }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Halt Details");
    }

    private void initUi() {
        // These ids live in the host activity's layout, so the fragment must be hosted by an
        // activity that contains them.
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
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dailyExpenseListView.setLayoutManager(mLayoutManager);
        // Keeps up to 500 off-screen rows bound rather than recycling them.
        dailyExpenseListView.setItemViewCacheSize(500);
        // The listener only forwards to the presenter: it reads the paging state from it and asks
        // it to load the next page for the current date and vehicle.
        dailyExpenseListView.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e("ewrt","asdfgh");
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

    private void datepicker(String val) {
        String currentFromDate = "";
        // An empty current date is passed. The chosen value comes back through onDateSet because
        // this fragment registers itself as the listener.
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, val, currentFromDate, true);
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
        // Fails fast when the host does not implement the listener, since onButtonPressed forwards
        // to it.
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
        adapter = new HaltReportDetailsAdapter(presenter, getContext());
        dailyExpenseListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setRecyclerView() {
        dailyExpenseListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVehicleDtails(HaltReportDetailsModel response) {
        vehicleNameTv.setText(response.getVehicleNo());
        totaltime.setText(changeTimeFormat(response.getTotalTimeHalt()));
        count.setText(response.getNumberOfLocations());
        // The image URL is a fixed media base followed by the file name from the response, and the
        // placeholder drawable shows until the image loads.
        String imageurl = "http://fleet-portal.example/media/" + response.getVehImage();
        Picasso.with(getContext())
                .load(imageurl)
                .placeholder(R.drawable.loading)
                .into(vehImage);
        outerLayout.setVisibility(View.VISIBLE);

    }


    @Override
    public void showNodata() {

    }

    @Override
    public void hideNodata() {

    }

    @Override
    public void hideRefreshView() {

    }

    @Override
    public void showAlert() {
        try {
            // Any exception while building or showing the dialog is only printed, and the screen
            // stays as it is.
            MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
                    .title("Loading Data")
                    .content("Dear customer, please wait and load after one minute")
                    .contentColor(getResources().getColor(R.color.colorBlack))
                    .backgroundColor(getResources().getColor(android.R.color.white))
                    .autoDismiss(false)
                    .positiveText(R.string.ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            getActivity().onBackPressed();
                            // With autoDismiss(false) the dialog does not close on its own after
                            // the button is pressed, so it is dismissed here after going back.
                            dialog.dismiss();
                        }
                    }).build();
            // Touches outside the dialog do not close it either, so OK is the only way out.
            materialDialog.setCanceledOnTouchOutside(false);
            materialDialog.getWindow().getAttributes().windowAnimations = R.style.MD_WindowAnimationRotate;
            materialDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Turns an HH:mm:ss duration from the response into readable hours and minutes for the
     * header's total halt time.
     */
    private String changeTimeFormat(String Time) {
        String FinalTime = "";
        if (Time != null && !Time.isEmpty()) {
            String Time24Hours = Time;
            SimpleDateFormat ActualTime = new SimpleDateFormat("HH:mm:ss");

            SimpleDateFormat SDF_Minutes = new SimpleDateFormat("mm");

            String ActHours = "";
            String ActMinutes = "";
            try {
                // For "26:15:40" the lenient parse succeeds, the hours come from the text as "26",
                // and the minutes come from the parsed date as "15".
                Date date = ActualTime.parse(Time24Hours);
                // a duration of 24 hours or more keeps its hours; the format's hour of day would wrap past midnight
                ActHours = Time24Hours.split(":")[0];
                ActMinutes = SDF_Minutes.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, both parts are still empty and the result reads " Hrs  Minutes".
            FinalTime = ActHours + " Hrs " + ActMinutes + " Minutes";

        } else {
            // Null or empty input skips parsing and gives a zero duration.
            FinalTime = "00 Hrs 00 Minutes";
        }

        return FinalTime;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Unbinding twice throws, because the binding forgets its
        // target on the first call.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDateSet(String date) {

        // The picker's value is read with a two-digit year pattern and rewritten with a four-digit
        // year before it is used as the request date.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d = inputFormat.parse(date);
            date = outputFormat.format(d);
            // The new date replaces the argument date, so later loadMore calls from the scroll
            // listener page through the picked day.
            mParam1 = this.date = date;
            // removeAll must run first: it resets the presenter to page 1 and empties the list, so
            // the new day's rows are not appended to the old ones.
            presenter.removeAll();
            presenter.getHaltReportDetailsApi(mParam1, mParam2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
}
