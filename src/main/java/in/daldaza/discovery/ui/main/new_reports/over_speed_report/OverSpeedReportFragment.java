/*
 * Shows the over-speed report screen. It binds its own layout, borrows toolbar views from the host
 * activity, and hands every data request to a presenter built in onCreate. When the view is
 * created it takes today's date, sets up the list and swipe refresh, and asks the presenter for
 * that date's vehicle list. The presenter then fills and shows the list through the View methods.
 * Picking a date or pulling to refresh repeats the request. A tapped vehicle goes to the host
 * activity, which must implement OnFragmentInteractionListener.
 */
package in.daldaza.discovery.ui.main.new_reports.over_speed_report;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OverSpeedReportFragment extends BaseFragment implements OverSpeedReportContract.View, DatePickerFragment.DatePickerListener {

  /**
   * Bundle keys under which newInstance stores its two string arguments for onCreate to read back.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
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
  OverSpeedReportAdapter adapter;
  OverSpeedReportPresenter presenter;
  Unbinder unbinder;
  /**
   * initUi looks these up in the host activity's layout; they are not bound from this fragment's
   * layout.
   */
  MaterialSpinner spinnerNumber;
  LinearLayout reportlinearLayout;
  TextView toolbarTextView;
  ImageView toolbardate;
  ImageView calander;
  /**
   * Report date, set from today when the view is created and replaced by each successfully parsed
   * picked date.
   */
  String date;
  Toolbar toolbar;
  private String mParam1;
  private String mParam2;

  private OnFragmentInteractionListener mListener;

  /**
   * The framework re-creates fragments through a no-argument constructor, so arguments travel in
   * the Bundle from newInstance.
   */
  public OverSpeedReportFragment() {
    // Required empty public constructor
  }

  public static OverSpeedReportFragment newInstance(String param1, String param2) {
    OverSpeedReportFragment fragment = new OverSpeedReportFragment();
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
    // The presenter is built here, before onCreateView, because onCreateView passes it to the
    // adapter and asks it for data.
    presenter = new OverSpeedReportPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getActivity()), PreferenceManager.getInstance()), this, getContext());

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_over_speed_report, container, false);
    // Binding comes first so the list, refresh and loading views exist for the steps below. date
    // is set before getVehicleList uses it. initUi runs before setupToolbar, which needs the
    // toolbar views that initUi finds.
    unbinder = ButterKnife.bind(this, view);
    getCurrentDate();
    initUi();
    setAdapter();
    setupToolbar();
    presenter.getVehicleList(date);

    return view;
  }

  private void getCurrentDate() {
    Date currentTime = Calendar.getInstance().getTime();
    System.out.println("Current time => " + currentTime);
    // Formats the current moment with the shared server date format, so the first request asks for
    // today's report.
    date = AppConstants.sdfServerDate.format(currentTime);


  }

    private void setupToolbar() {
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbardate.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Over Speed");
    }

  private void initUi() {
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        // Tapping the toolbar calendar opens the date picker, and its choice comes back through
        // onDateSet.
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
    dashboardListView.setLayoutManager(layoutManager);

    // A pull clears the presenter's data and reloads the vehicle list for the date on screen;
    // getVehicleList also calls removeAll before it sends its request.
    swipeRefreshLayout.setOnRefreshListener(
        new SwipeRefreshLayout.OnRefreshListener() {
          @Override
          public void onRefresh() {
            // Refresh items
            swipeRefreshLayout.setRefreshing(true);
            presenter.removeAll();
            presenter.getVehicleList(date);
          }
        }
    );
  }
  private void datepicker(String type) {
    // The picker is shown as a child fragment and reports back to this fragment as its listener.
    DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, "", true);
    datePickerFragment.setListener(this);
    datePickerFragment.show(getChildFragmentManager(),"datePicker");
  }

  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at once if the host activity does not implement the listener, because vehicle taps
    // reach the host only through it.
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
    adapter = new OverSpeedReportAdapter(presenter, getActivity());
    dashboardListView.setAdapter(adapter);
  }

  @Override
  public void notifyAdapter() {
    adapter.notifyDataSetChanged();
  }

  @Override
  public void hideRefreshView() {
    // The null check covers calls that arrive after onDestroyView, when unbinding has cleared the
    // bound views.
    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
  }

  @Override
  public void showNodata() {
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
  public void vehicleClickListener(String date,String vehicleId) {
    mListener.onOverSpeedVehicleClickListener(date,vehicleId);
  }

  /**
   * Must be implemented by the activity hosting this fragment to receive
   * its interaction events.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);

    void onOverSpeedVehicleClickListener( String date, String vehicleId);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields so the fragment does not keep the destroyed view tree.
    unbinder.unbind();
  }

  @Override
  public void onDateSet(String pickedDate) {
    // The picked text is read with a two-digit year and rewritten as year-month-day with a
    // four-digit year. Text that fails to parse is only logged, and the date and list stay as they
    // were.
    SimpleDateFormat inputFormatter = new SimpleDateFormat("yy-MM-dd");
    SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd");

    try {
      Date date = inputFormatter.parse(pickedDate);
      String output = outputFormatter.format(date);
      // Storing the new date first means a later pull to refresh reloads the picked date.
      this.date = output;
      presenter.getVehicleList(output);
    } catch (ParseException pe) {
      pe.printStackTrace();
    }
  }
}
