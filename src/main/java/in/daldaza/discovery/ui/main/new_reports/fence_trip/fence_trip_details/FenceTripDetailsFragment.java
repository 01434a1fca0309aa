/*
 * Shows one vehicle's fence trip report for a date: a summary card above a paged list of rows. The
 * card holds the vehicle number, image, distance, total time and crossing count. The two string
 * arguments carry the date and the vehicle id, and onCreate builds the presenter. onCreateView
 * binds the views, attaches the adapter, takes over the host activity's toolbar views, ties paging
 * to scrolling and asks for the first report. The presenter answers through setVehicleData and
 * notifyAdapter. Picking a date from the toolbar icon replaces the stored date and asks again, so
 * later pages use the new date too.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_trip.fence_trip_details;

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
import in.daldaza.discovery.data.model.fence_trip_details.FenceTripDetailsModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FenceTripDetailsFragment extends BaseFragment implements FenceTripDetailsContract.View, DatePickerFragment.DatePickerListener {
    /**
     * Bundle keys for the two arguments: the first holds the report date and the second the
     * vehicle id, going by how onCreateView passes them to the presenter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.kilometers)
    TextView kilometers;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.trip)
    TextView trip;
    @BindView(R.id.dailyExpenseListView)
    RecyclerView dailyExpenseListView;
    @BindView(R.id.outerLayout)
    CardView outerLayout;
    TextView toolbarTextView;
    TextView delaytimesecondary;
    LinearLayout reportlinearLayout;
    ImageView calander;
    ImageView toolbardate;
    MaterialSpinner spinnerNumber;
    Toolbar toolbar;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    String date;
    FenceTripDetailsAdapter adapter;
    FrnceTripDetailsPresenter presenter;

    public FenceTripDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this rather than the constructor, so the arguments live in the Bundle and survive the
     * fragment being recreated.
     */
    public static FenceTripDetailsFragment newInstance(String param1, String param2) {
        FenceTripDetailsFragment fragment = new FenceTripDetailsFragment();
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
        // The presenter is made here, before onCreateView, because setAdapter hands it to the
        // adapter and the first report request goes through it.
        presenter = new FrnceTripDetailsPresenter(
                DataRepository.getInstance(
                        ApiManger.getInstance(),
                        DbManager.getInstance(getContext()),
                        PreferenceManager.getInstance()),
                this,
                getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.inflate_fence_trip_details, container, false);
        // Binding must come first: setAdapter and initUi use dailyExpenseListView, which stays
        // null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        setAdapter();
        // initUi shows the report layout and hides the title, then setupToolbar reverses both, so
        // the title and the calendar icon are what stay visible.
        initUi();
        setupToolbar();
        presenter.getFenceTripDetailsReport(mParam1, mParam2);
        return view;
    }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Fence Trip Details");


    }

    private void initUi() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        reportlinearLayout.setVisibility(View.VISIBLE);
        toolbarTextView.setVisibility(View.GONE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbardate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker("date");
            }
        });
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);

        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dailyExpenseListView.setLayoutManager(layoutManager);
        // When this listener wants more rows, it asks the presenter for the next page with the
        // current mParam1 and mParam2. Whether a load is running, whether the last page is reached
        // and how many pages exist are read from the presenter each time.
        dailyExpenseListView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
            @Override
            protected void loadMoreItems() {
                Log.e("ewrt", "asdfgh");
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
            public void showShowView() {

            }

            @Override
            public void hideView() {

            }
        });
    }

    /**
     * Opens the picker as a child fragment with this fragment as its listener, so the picked value
     * comes back through onDateSet.
     */
    private void datepicker(String date) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, date, "", true);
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
        // The host activity must implement OnFragmentInteractionListener; attaching to any other
        // host throws at once.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is what lets setVehicleData tell that an
        // answer arrived too late.
        unbinder.unbind();
    }

    @Override
    public void setAdapter() {
        adapter = new FenceTripDetailsAdapter(presenter, getContext());
        dailyExpenseListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the summary card and makes it visible only once the data is in.
     */
    @Override
    public void setVehicleData(FenceTripDetailsModel fenceTripDetailsModel) {
        if (vehicleNameTv == null)
            return; // the screen was left before the answer came
        vehicleNameTv.setText(fenceTripDetailsModel.getVehicleNo());
        trip.setText(String.valueOf(fenceTripDetailsModel.getCrosses()));
        time.setText(changeTimeFormat(fenceTripDetailsModel.getTotalTimedelay()));

        // Distance arrives as a string, so a null or non-numeric value makes parseDouble throw.
        // The formatter follows the default locale and drops decimals with half-even rounding:
        // 1234.5 shows as 1,234 km where commas group digits.
        double value = Double.parseDouble(fenceTripDetailsModel.getTotalDistance());
        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        kilometers.setText(formatter.format(value) + " km");
        // The image address is a fixed base with the model's image name appended; the loading
        // drawable shows until the image arrives.
        String imageUrl = "http://vehicle-media.example/media/" + fenceTripDetailsModel.getVehImage();
        Picasso.with(getContext()).load(imageUrl).placeholder(R.drawable.loading).into(vehImage);
        outerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Turns an HH:mm:ss duration into hours and minutes and drops the seconds, so 02:05:30 becomes
     * 02 H 05 M. Null or empty input gives 00 H 00 M. Text that cannot be parsed leaves both parts
     * empty and returns " H  M".
     */
    private String changeTimeFormat(String totalTimedelay) {String totalTime  = "";
        String hours ="";
        String minutes = "";
        if (totalTimedelay != null && !totalTimedelay.isEmpty()){
            SimpleDateFormat input = new SimpleDateFormat("HH:mm:ss",Locale.US);
            // All three formatters share the default time zone, so parsing and then reformatting
            // give back the same hour and minute.
            SimpleDateFormat hh = new SimpleDateFormat("HH",Locale.US);
            SimpleDateFormat mm = new SimpleDateFormat("mm",Locale.US);

            try {
                Date startTime = input.parse(totalTimedelay);

                hours = hh.format(startTime);
                minutes = mm.format(startTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            totalTime  = hours +" H "+minutes+ " M";
        } else {
            totalTime  = "00 H 00 M";
        }
        return totalTime;
    }

    @Override
    public void hideNodata() {

    }

    @Override
    public void hideRefreshView() {

    }

    @Override
    public void setRecyclerView() {

    }

    @Override
    public void showNodata() {

    }

    /**
     * The picker answers in yy-MM-dd. The date is rewritten as dd-MM-yyyy, the form passed to the
     * report request, and the report is fetched again for the same vehicle. If parsing fails,
     * nothing is stored and no request is made.
     */
    @Override
    public void onDateSet(String date) {
        SimpleDateFormat sdfIn = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat sdfOut = new SimpleDateFormat("dd-MM-yyyy");
        Date d = null;
        try {
            d = sdfIn.parse(date);
            this.date = sdfOut.format(d);
            // Storing the new date in mParam1 makes later page loads from the scroll listener use
            // it too.
            mParam1 = this.date;
            presenter.getFenceTripDetailsReport(this.date, mParam2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be implemented by the activity that hosts this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
