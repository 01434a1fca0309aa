/*
 * Fragment that shows one vehicle's crossings of one fence for one day. It reads the vehicle id,
 * fence name and date from its arguments, builds the presenter in onCreate and starts the first
 * query once the views are bound. Scrolling near the end asks the presenter for the next page.
 * Choosing a new date from the toolbar icon repeats the query with the same vehicle and fence.
 * Results arrive through the contract's View methods: setVehicleDtails fills and reveals the
 * summary card, and notifyAdapter refreshes the list. The host activity must supply the toolbar
 * views looked up here and implement OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.new_reports.fence_report.FenceReportDetails;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import in.daldaza.discovery.data.model.fence_report_details.FenceRDetailsModel;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.PaginationScrollListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FenceReportDetailsFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FenceReportDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FenceReportDetailsFragment extends BaseFragment implements FenceReportDetailsContract.View, DatePickerFragment.DatePickerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * These are passed in order to getFenceDetails as vehicle id, fence name and date. onDateSet
     * replaces only the date.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;

    private OnFragmentInteractionListener mListener;
    /**
     * These views belong to the host activity's toolbar, not to this fragment's layout, so they
     * are found through getActivity() rather than bound.
     */
    Toolbar toolbar;
    MaterialSpinner spinnerNumber;
    LinearLayout reportlinearLayout;
    TextView toolbarTextView;
    FenceReportDetailsPresenter presenter;
    FenceReportDetailsAdapter adapter;
    Unbinder unbinder;
    ImageView calander;
    ImageView toolbardate;

    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbinder.unbind() in
     * onDestroyView.
     */
    @BindView(R.id.fence_status_image)
    ImageView fenceStatusImage;
    @BindView(R.id.vehImage)
    ImageView vehImage;
    @BindView(R.id.vehicleNameTv)
    TextView vehicleNameTv;
    @BindView(R.id.numberofcrosses)
    TextView numberofcrosses;
    @BindView(R.id.dailyExpenseListView)
    RecyclerView dailyExpenseListView;
    @BindView(R.id.statusTv)
    TextView statusTv;

    @BindView(R.id.outerLayout)
    CardView outerLayout;

    public FenceReportDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment FenceReportDetailsFragment.
     */
    public static FenceReportDetailsFragment newInstance(String param1, String param2, String param3) {
        FenceReportDetailsFragment fragment = new FenceReportDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }

        // The presenter is created before any view exists and keeps this fragment as its View, so
        // its callbacks may arrive after the views are unbound.
        presenter = new FenceReportDetailsPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fence_details, container, false);
        // Binding must come first, because initUi uses outerLayout and dailyExpenseListView.
        unbinder = ButterKnife.bind(this, view);
        initUi();
        // The adapter has to exist before the query starts, because getFenceDetails calls
        // removeAll, which calls notifyAdapter, and that dereferences the adapter.
        setAdapter();
        setupToolbar();
        presenter.getFenceDetails(mParam1, mParam2, mParam3);
        return view;
    }

    private void setupToolbar() {
        // Swaps the shared toolbar from its report controls to a plain heading with the date icon.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Fence Details");
    }


    private void initUi() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        // The summary card stays hidden until setVehicleDtails has data to put in it.
        outerLayout.setVisibility(View.GONE);
        toolbardate.setOnClickListener(view -> datepicker("date"));
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dailyExpenseListView.setLayoutManager(layoutManager);
        // The listener decides when to page from the presenter's state: it calls loadMore only
        // through the flags and counts the presenter returns.
        dailyExpenseListView.addOnScrollListener(new PaginationScrollListener(layoutManager) {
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

            // The listener's show and hide hooks are left without any action on this screen.
            @Override
            public void hideView() {

            }

            @Override
            public void showShowView() {

            }
        });
    }

    private void datepicker(String type) {
        // The picker reports back through onDateSet, because this fragment is set as its listener.
        DatePickerFragment fragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, "", true);
        fragment.setListener(this);
        fragment.show(getChildFragmentManager(), "datePicker");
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
        adapter = new FenceReportDetailsAdapter(presenter, getContext());
        dailyExpenseListView.setAdapter(adapter);
    }

    @Override
    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVehicleDtails(FenceRDetailsModel fenceModel) {
        if (vehicleNameTv == null)
            return; // the screen was left before the answer came
        // The crossing count is shown with a " Crosses" suffix, so a count of 3 reads "3 Crosses".
        vehicleNameTv.setText(fenceModel.getVehicleNo());
        numberofcrosses.setText(fenceModel.getCrosses() + " Crosses");
        statusTv.setText(fenceModel.getVehicleStatus());

        // A status of "in", in any letter case, gets the inside icon; every other status gets the
        // outside icon.
        if (fenceModel.getVehicleStatus().equalsIgnoreCase("in")) {
            fenceStatusImage.setImageResource(R.drawable.ic_fence_in);
        } else {
            fenceStatusImage.setImageResource(R.drawable.ic_fence_out);
        }

        // The image address is built by appending the model's image file name to a fixed base
        // path.
        String url = "http://images.example/media/" + fenceModel.getVehImage();
        Picasso.with(getContext()).load(url).placeholder(R.drawable.loading).into(vehImage);
        outerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNodata() {

    }

    @Override
    public void hideRefreshView() {

    }

    @Override
    public void showNodata() {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is what the null check in
        // setVehicleDtails relies on.
        unbinder.unbind();
    }

    @Override
    public void onDateSet(String date) {
        // The picker's date is parsed with the two-digit-year pattern and reformatted as
        // day-month-four-digit-year before being sent. If parsing fails, the stack trace is
        // printed and no query is made.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat tos = new SimpleDateFormat("dd-MM-yyyy");
        try {
            String dateTime = tos.format(simpleDateFormat.parse(date));
            presenter.getFenceDetails(mParam1, mParam2, dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
}
