/*
 * Shows each of the user's vehicles as a marker on a Google map inside the host activity's screen,
 * retitling the shared toolbar and hiding its logout and date icons. onCreate builds the presenter
 * and onViewCreated asks it for data. Two asynchronous results must meet: the map from getMapAsync
 * and the vehicle list from the presenter. Whichever arrives first waits in mMap or viewdata, and
 * the second triggers setViewAllData to draw. Tapping a marker looks up that vehicle's address and
 * shows an info window with number, ignition, speed, time and address.
 */
package in.daldaza.discovery.ui.main.viewall;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.viewall.Vehicle;
import in.daldaza.discovery.data.model.viewall.ViewAllData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.MarkerInfoWindowAdapter;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ViewAllFragment extends BaseFragment implements ViewAllContract.View, OnMapReadyCallback {
  private TextView toolbarTextView;
  Unbinder unbinder;
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  ImageView logout, toolbardate;
  private String vehicleNo;
  private String vehicleId;
  private GoogleMap mMap;
  private ViewAllData viewdata;
  private ViewAllPresenter presenter;

  String location = "";
  private Toolbar toolbar;
  private LinearLayout reportlinearLayout;

  public ViewAllFragment() {
  }

  /**
   * param1 becomes vehicleNo and param2 becomes vehicleId in onCreate.
   */
  public static ViewAllFragment newInstance(String param1, String param2) {
    ViewAllFragment fragment = new ViewAllFragment();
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
      vehicleNo = getArguments().getString(ARG_PARAM1);
      vehicleId = getArguments().getString(ARG_PARAM2);
    }

    DataRepository dataRepository = DataRepository.getInstance(ApiManger.getInstance(),
        DbManager.getInstance(getContext()), PreferenceManager.getInstance());

    presenter = new ViewAllPresenter(dataRepository, this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_viewall, container, false);

    // initUi runs before the bind and relies only on the activity's views and the child map
    // fragment, not on the bound fields.
    initUi();

    unbinder = ButterKnife.bind(this, view);

    return view;
  }


  /**
   * Changes views owned by the host activity, so its layout must contain the toolbar, report
   * layout, title, logout and calendar ids. These changes are not undone when this fragment's view
   * is destroyed.
   */
  private void initUi() {

    toolbar = getActivity().findViewById(R.id.toolbar);
    reportlinearLayout =  getActivity().findViewById(R.id.reportlayout);
    toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
    toolbarTextView.setText("Map View");
    logout = getActivity().findViewById(R.id.logout);
    logout.setVisibility(View.INVISIBLE);
    toolbardate = getActivity().findViewById(R.id.calender);
    toolbardate.setVisibility(View.GONE);
    SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
        .findFragmentById(R.id.map);
    // The map is delivered later, on the main thread, through onMapReady.
    mapFragment.getMapAsync(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs on each view creation, so every time this fragment's view is rebuilt the data is
    // fetched again.
    presenter.viewAllApi();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView, which always sets unbinder before this can run.
    unbinder.unbind();
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {

    // Storing the map first lets the replayed setViewAllData pass its null check and draw the
    // buffered vehicles.
    mMap = googleMap;
    if (viewdata != null) {
      setViewAllData(viewdata);
    }

    // The my-location layer is enabled when either fine or coarse location has been granted. With
    // both denied, the map works without it.
    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }

    mMap.setMyLocationEnabled(true);
  }


  @Override
  public void setViewAllData(final ViewAllData viewdata) {
    if (mMap == null) {
      this.viewdata = viewdata; // the map comes later: onMapReady shows the vehicles
      return;
    }

    Location locationA = new Location("");

    final int size;

    final List<Vehicle> viewAllVehicles;
    viewAllVehicles = viewdata.getVehicles();
    // An empty vehicle list draws no markers, moves no camera and installs no click listener.
    if (viewAllVehicles.size() > 0) {

      size = viewAllVehicles.size();

      MarkerOptions markerOptions = null;
      // allmarkers[i] belongs to vehicle i, and the click listener relies on this index match to
      // find which vehicle was tapped.
      final Marker[] allmarkers = new Marker[size];
      for (int i = 0; i < viewAllVehicles.size(); i++) {
        // Icons are chosen by exact, case-sensitive status text, so a status such as "halted" or
        // "Stopped" gets the default marker. Latitude and longitude arrive as strings and are
        // parsed here, so text that is not a number throws NumberFormatException.
        if (viewdata.getVehicles().get(i).getVehicleStatus().equals("Halted")) {
          markerOptions = new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_viewall_marker_halted_new))
              .position(new LatLng(Double.valueOf(viewAllVehicles.get(i).getLatitude()),
                  Double.valueOf(viewAllVehicles.get(i).getLongitude())));
          allmarkers[i] = mMap.addMarker(markerOptions);
        } else if (viewdata.getVehicles().get(i).getVehicleStatus().equals("Idle")) {
          markerOptions = new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_viewall_marker_new_idle))
              .position(new LatLng(Double.valueOf(viewAllVehicles.get(i).getLatitude()),
                  Double.valueOf(viewAllVehicles.get(i).getLongitude())));
          allmarkers[i] = mMap.addMarker(markerOptions);
        } else if (viewdata.getVehicles().get(i).getVehicleStatus().equals("Disconnected")) {
          markerOptions = new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_viewall_marker_new_disconnect))
              .position(new LatLng(Double.valueOf(viewAllVehicles.get(i).getLatitude()),
                  Double.valueOf(viewAllVehicles.get(i).getLongitude())));
          allmarkers[i] = mMap.addMarker(markerOptions);
        } else if (viewdata.getVehicles().get(i).getVehicleStatus().equals("Running")) {
          markerOptions = new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_viewall_marker_new_running))
              .position(new LatLng(Double.valueOf(viewAllVehicles.get(i).getLatitude()),
                  Double.valueOf(viewAllVehicles.get(i).getLongitude())));
          allmarkers[i] = mMap.addMarker(markerOptions);
        }
        else {
          markerOptions = new MarkerOptions()
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_viewall_marker))
              .position(new LatLng(Double.valueOf(viewAllVehicles.get(i).getLatitude()),
                  Double.valueOf(viewAllVehicles.get(i).getLongitude())));
          allmarkers[i] = mMap.addMarker(markerOptions);
        }
      }
      // Only the first, last and middle markers define the bounds. With five vehicles, indices 0,
      // 4 and 2 are included, and markers 1 and 3 can fall outside the view.
      LatLngBounds.Builder builder = new LatLngBounds.Builder();
      builder.include(allmarkers[0].getPosition());
      builder.include(allmarkers[size - 1].getPosition());
      builder.include(allmarkers[size / 2].getPosition());
      LatLngBounds bounds = builder.build();
      int width = 200;
      int height = 200;
      int padding = 0;
      // The bounds are fitted into a 200 by 200 pixel area with no padding. The camera jumps there
      // first, and the animation then targets the same place.
      CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
      mMap.moveCamera(cameraUpdate);
      mMap.animateCamera(cameraUpdate);

      if (mMap != null) {
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

          String address = "No address found";

          @Override
          public boolean onMarkerClick(Marker marker) {

            // Compares the tapped marker with each stored one in turn. A marker with no match
            // still gets showInfoWindow, using whichever adapter was set last.
            for (int i = 0; i < viewAllVehicles.size(); i++) {
              if (marker.equals(allmarkers[i])) {
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

                try {
                  double latitude = Double.valueOf(viewAllVehicles.get(i).getLatitude());
                  double longitude = Double.valueOf(viewAllVehicles.get(i).getLongitude());
                  List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                  if (addresses != null && addresses.size() > 0) {

                    // The result goes into the fragment's location field and is reset to an empty
                    // string when nothing is found or the lookup fails, so an earlier vehicle's
                    // address is not reused.
                    location = addresses.get(0).getAddressLine(0);
                  } else {
                    location = "";
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                  location = "";
                }

                NumberFormat speedFormat = NumberFormat.getInstance();
                // Speed is shown with no decimals, so "42.7" becomes "43 Km/h".
                speedFormat.setMaximumFractionDigits(0);
                Double d = Double.parseDouble(viewAllVehicles.get(i).getSpeed());
                // A new adapter is installed on every tap because it carries this one vehicle's
                // values. It must be set before showInfoWindow below reads it.
                mMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(viewAllVehicles.get(i).getVehicleNumber(), viewAllVehicles.get(i).getIgnition(),
                    speedFormat.format(d) + " " + "Km/h", viewAllVehicles.get(i).getTime(), location, getContext()));
              }
            }
            marker.showInfoWindow();
            // Returning true consumes the click, so the map's default handling is skipped and the
            // info window is opened explicitly above.
            return true;
          }

        });

      }
    }
  }
}
