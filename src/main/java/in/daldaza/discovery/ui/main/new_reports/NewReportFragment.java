/*
 * Shows the reports menu and passes each report choice to the host activity. onAttach requires the
 * host to implement OnFragmentInteractionListener. onCreateView inflates the layout, binds the ten
 * clickable rows and eight icons, restyles toolbar views owned by the activity, and tints the
 * icons. A click goes through onViewClicked to the matching contract method, which forwards it to
 * the host. onDestroyView releases the bindings.
 */
package in.daldaza.discovery.ui.main.new_reports;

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
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;

public class NewReportFragment extends BaseFragment implements NewReportContract.View {
  /**
   * Bundle keys under which newInstance stores its two arguments and onCreate reads them back.
   */
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  Unbinder unbinder;
  /**
   * These toolbar fields are looked up in the host activity's layout, not in this fragment's view,
   * and are filled in by setToolbar.
   */
  TextView toolbarTextView;
  ImageView toolbardate;
  Toolbar toolbar;
  LinearLayout reportlinearLayout;
  MaterialSpinner spinnerNumber;
  ImageView backbutton, logout, toolbarimage,calander;
  NewRepostPresenter presenter;

  /**
   * Icon views that setIconColor tints; they are filled only after ButterKnife.bind runs.
   */
  @BindView(R.id.ic_routeplay)
  ImageView icRouteplay;
  @BindView(R.id.ic_frncetrip)
  ImageView icFrncetrip;
  @BindView(R.id.ic_halt)
  ImageView icHalt;
  @BindView(R.id.ic_idling)
  ImageView icIdling;
  @BindView(R.id.ic_fence)
  ImageView icFence;
  @BindView(R.id.ic_overspeed)
  ImageView icOverspeed;
  @BindView(R.id.ic_fleet)
  ImageView icFleet;
  @BindView(R.id.ic_trip)
  ImageView icTrip;



  @BindView(R.id.behavior)
  LinearLayout behavior;
  @BindView(R.id.rootplay)
  LinearLayout rootplay;
  @BindView(R.id.fencetrip)
  LinearLayout fencetrip;
  @BindView(R.id.subscription)
  LinearLayout subscription;
  @BindView(R.id.fence)
  LinearLayout fence;
  @BindView(R.id.overspeed)
  LinearLayout overspeed;
  @BindView(R.id.idle)
  LinearLayout idle;
  @BindView(R.id.fleet)
  LinearLayout fleet;
  @BindView(R.id.halt)
  LinearLayout halt;
  @BindView(R.id.trip)
  LinearLayout trip;
  private String mParam1;
  private String mParam2;

  /**
   * Non-null only between onAttach and onDetach, so the forwarding click methods depend on being
   * called while the fragment is attached.
   */
  private OnFragmentInteractionListener mListener;

  public NewReportFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment NewReportFragment.
   */
  public static NewReportFragment newInstance(String param1, String param2) {
    // The values go into the arguments bundle rather than into fields, so the framework can
    // restore them when it recreates the fragment.
    NewReportFragment fragment = new NewReportFragment();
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
    // The presenter is built from the shared repository instance, using the context available once
    // attached.
    presenter = new NewRepostPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_report, container, false);

    // Binding has to come before setIconColor, because it fills the icon fields that the tinting
    // uses.
    unbinder = ButterKnife.bind(this, view);
    setToolbar();

    setIconColor();

    return view;
  }

  private void setIconColor() {
    // The color is resolved once and applied as a color filter to all eight report icons.
    int color = ContextCompat.getColor(getActivity(), R.color.secondaryColors);
    icFence.setColorFilter(color);
    icFleet.setColorFilter(color);
    icIdling.setColorFilter(color);
    icFrncetrip.setColorFilter(color);
    icHalt.setColorFilter(color);
    icOverspeed.setColorFilter(color);
    icRouteplay.setColorFilter(color);
    icTrip.setColorFilter(color);
  }

  private void setToolbar() {
    // findViewById returns null for an id missing from the activity's layout, so the host must
    // contain all these views or the visibility calls below throw.
    reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
    toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
    toolbardate = getActivity().findViewById(R.id.calender);
    toolbar = getActivity().findViewById(R.id.toolbar);
    reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
    spinnerNumber = getActivity().findViewById(R.id.spinnervehiclenumber);
    backbutton = getActivity().findViewById(R.id.backbutton);
    logout = getActivity().findViewById(R.id.logout);
    toolbarimage = getActivity().findViewById(R.id.toolbarimage);
    toolbarTextView.setVisibility(View.VISIBLE);
    toolbarimage.setVisibility(View.GONE);
    toolbarTextView.setText("Reports");
    reportlinearLayout.setVisibility(View.GONE);
    // INVISIBLE, unlike GONE, hides the calendar icon but keeps its space in the toolbar, so the
    // title stays in place.
    toolbardate.setVisibility(View.INVISIBLE);
    toolbardate.setImageResource(R.drawable.ic_trans_calender);
    backbutton.setVisibility(View.VISIBLE);
    logout.setVisibility(View.GONE);
  }

  /**
   * Forwards a Uri to the host only when attached; otherwise the call is dropped.
   */
  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement the listener fails at attach time, not later at the first
    // click.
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
  public void onTripClickListener() {
    mListener.onTripClickListener();
  }

  @Override
  public void onFleetClickListener() {
    mListener.onFleetClickListener();
  }

  @Override
  public void onHaltClickListener() {
    mListener.onHaltClickListener();
  }

  @Override
  public void onIdleClickListener() {
    mListener.onIdleClickListener();
  }

  @Override
  public void onOverSpeedClickListener() {
    mListener.onOverSpeedClickListener();
  }

  @Override
  public void onBehaviorClickListener() {
    mListener.onBehaviorClickListener();
  }

  @Override
  public void onFenceClickListener() {
    mListener.onFenceClickListener();
  }

  @Override
  public void onFenceTripClickListener() {
    mListener.onFenceTripClickListener();
  }

  @Override
  public void onRootplayClickListener() {
    mListener.onRootplayClickListener();
  }

  @Override
  public void onSubscriptionClickListener() {
    mListener.onSubscriptionClickListener();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields so they do not outlive the destroyed view hierarchy.
    unbinder.unbind();
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment, which forwards its report clicks to them.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
    void onTripClickListener();
    void onFleetClickListener();
    void onHaltClickListener();
    void onIdleClickListener();
    void onOverSpeedClickListener();
    void onBehaviorClickListener();
    void onFenceClickListener();
    void onFenceTripClickListener();
    void onRootplayClickListener();
    void onSubscriptionClickListener();
  }

  @OnClick({R.id.trip, R.id.fleet, R.id.halt, R.id.idle, R.id.overspeed, R.id.behavior, R.id.fence, R.id.fencetrip, R.id.rootplay, R.id.subscription})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.trip:
        onTripClickListener();
        break;
      case R.id.fleet:
        onFleetClickListener();
        break;
      case R.id.halt:
        onHaltClickListener();
        break;
      case R.id.idle:
        onIdleClickListener();
        break;
      case R.id.overspeed:
        onOverSpeedClickListener();
        break;
      case R.id.behavior:
        onBehaviorClickListener();
        break;
      case R.id.fence:
        onFenceClickListener();
        break;
      case R.id.fencetrip:
        onFenceTripClickListener();
        break;
      case R.id.rootplay:
        onRootplayClickListener();
        break;
      case R.id.subscription:
        onSubscriptionClickListener();
        break;
    }
  }
}
