/*
 * Shows one vehicle's position on a Google map, with a details card and a spinner for switching
 * vehicles. The fragment builds a LocatePresenter in onCreate. Once views exist, it asks the
 * presenter for the icon, the position and the vehicle list, repeats the icon and position
 * requests in onResume and on each spinner pick, and calls disposeRefresh in onPause. Each
 * position arrives in setLocateDatas, which updates the speed, time, ignition and address views,
 * re-adds the marker and, when the point moved, draws a dashed track segment. setupMarker and the
 * track drawing use mMap directly, so they rely on onMapReady having run first.
 */
package in.daldaza.discovery.ui.main.locate;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleData;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.locate.LocateData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the view half of LocateContract and as the map-ready callback. The map, marker, track
 * lists, bearing and ignition flag are shared by the presenter callbacks and the map listeners.
 */
public class LocateFragment extends BaseFragment implements LocateContract.View, OnMapReadyCallback {
    /**
     * Argument keys: param1 carries the vehicle name shown in the toolbar and matched in the
     * spinner, and param2 carries the vehicle id sent to the presenter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.speedTv)
    TextView speedTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.ignitionIv)
    ImageView ignitionIv;
    @BindView(R.id.locationTv)
    TextView locationTv;
    @BindView(R.id.locate)
    ImageView locate;
    @BindView(R.id.redirectionIv)
    ImageView redirectionIv;
    @BindView(R.id.detailLayout)
    CardView detailLayout;
    @BindView(R.id.selectVehicleLayout)
    CardView selectVehicleLayout;
    @BindView(R.id.spinnerLayout)
    RelativeLayout spinnerLayout;
    @BindView(R.id.selectVehicleSpinner)
    MaterialSpinner selectVehicleSpinner;
    /**
     * These toolbar views belong to the host activity, not this fragment's layout, and initUi
     * looks them up.
     */
    Toolbar toolbar;
    TextView toolbarTextView;
    Spinner spinnerNumber;
    ImageView backbutton;
    LinearLayout reportlinearLayout;
    /**
     * Set in onMapReady and null until the map fragment delivers it.
     */
    private GoogleMap mMap;
    private String vehicleId;
    private String vehicleName;
    Unbinder unbinder;
    private LocatePresenter presenter;
    /**
     * The single vehicle marker, removed and added again on every position update.
     */
    private Marker marker;
    private Polyline polyline;
    /**
     * Degrees clockwise from north between the last two distinct track points, used as the marker
     * rotation.
     */
    float bearing;
    /**
     * Ignition state from the last update that carried one; a null ignition leaves it unchanged.
     */
    boolean isRunning = false;
    /**
     * The first position received; it is set once and kept after that.
     */
    LatLng sourcelatlag;
    Location sourceLocation;
    Location targetLocation;
    /**
     * Latest coordinates as text for the navigation intent; while they are empty, the redirect
     * button does nothing.
     */
    String deslat = "";
    String deslong = "";
    boolean isMarkerRotating = false;
    /**
     * Distinct consecutive positions of the current vehicle, used for the bearing and the track,
     * and restarted when another vehicle is picked.
     */
    List<LatLng> latLngList = new ArrayList<>();
    /**
     * Every position received, repeats included; its size decides whether the camera animates or
     * jumps.
     */
    List<LatLng> totallatLngList = new ArrayList<>();
    /**
     * True while a map tap has hidden the detail card.
     */
    boolean isclicked=false;


    /**
     * param1 is the vehicle name and param2 the vehicle id; onCreate reads both back.
     */
    public static LocateFragment newInstance(String param1, String param2) {
        LocateFragment fragment = new LocateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, vehicleName and vehicleId stay null, and that null id is what the
        // presenter receives.
        if (getArguments() != null) {
            vehicleName = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);

            AppLogger.d("vehicleId " + vehicleId);

        }

        // The presenter is created before any view exists and gets this fragment as its view.
        presenter = new LocatePresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_locate, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // initUi runs first because setupToolbar uses the activity views that it looks up.
        initUi();
        setupToolbar();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.d("onViewCreated");
        // The icon is requested before the position because setupMarker reads presenter.getIcon()
        // when a position arrives.
        presenter.getVehicleIcon(vehicleId, "",null);

        presenter.spotVehicle(vehicleId);
        // The vehicle list comes back through setSpinnerdata, which fills the spinner.
        presenter.getvehicle();

    }

    private void setupToolbar() {
        // While this screen is up, the activity's report controls are hidden and its title and
        // back button are shown.
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        // Joining with an empty string shows the text null instead of failing when no name was
        // passed.
        toolbarTextView.setText("" + vehicleName);
        backbutton.setVisibility(View.VISIBLE);
    }

    private void initUi() {
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        backbutton = getActivity().findViewById(R.id.backbutton);
        toolbarTextView.setText(vehicleName);
        // The map sits in a child fragment of this layout; getMapAsync calls onMapReady later, and
        // that is where mMap is set.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with disposeRefresh in onPause. On first display, onViewCreated and onResume
        // both run, so the icon and position are requested twice.
        presenter.getVehicleIcon(vehicleId,"",null);
        presenter.spotVehicle(vehicleId);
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
    public void onMapReady(GoogleMap googleMap) {
        // Only a click listener is installed here; setupMarker positions the camera when a
        // position arrives.
        mMap = googleMap;
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Each tap toggles the detail card
                if(!isclicked)
                {
                    hideDetailView();
                    isclicked=true;
                }
                else {
                    showDetailView();
                    isclicked=false;
                }
            }
        });

    }

    @Override
    public void setLocateDatas(LocateData locateDatas) {
        // Speed is rounded to whole units with the locale's grouping, e.g. 42.6 shows as 43. Text
        // that is not a number throws NumberFormatException, which nothing here catches.
        if (locateDatas.getSpeed() != null) {
            String speed = "0";
            NumberFormat format = DecimalFormat.getInstance();
            format.setMaximumFractionDigits(0);
            speed = locateDatas.getSpeed();
            Double d = Double.parseDouble(speed);
            String s = format.format(d);
            speedTv.setText(s + getString(R.string.kmph));

        }
        try {

            // The server time text is reformatted for display; if it does not parse, the time
            // label keeps its previous text.
            Date serverDate = AppConstants.sdfServerDateTime.parse(locateDatas.getTime());
            String fixDate = AppConstants.sdfViewDateTime.format(serverDate);
            timeTv.setText(fixDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A null ignition leaves both the icon and isRunning as they were.
        if (locateDatas.getIgnition() != null) {
            if (locateDatas.getIgnition()) {
                isRunning = true;
                ignitionIv.setImageResource(R.drawable.ic_ignon);
            } else {
                isRunning = false;
                ignitionIv.setImageResource(R.drawable.ic_ignoff);
            }
        }

        // The address, marker and track change only when both coordinates are present.
        if (locateDatas.getLatitude() != null && locateDatas.getLongitude() != null) {
            // Kept as text for redirectGoogleMap.
            deslat = locateDatas.getLatitude() + "";
            deslong = locateDatas.getLongitude() + "";

            // the address lookup may go to the network: off the main thread, one at a time
            Single.fromCallable(() -> getAddress(Double.valueOf(locateDatas.getLatitude()), Double.valueOf(locateDatas.getLongitude())))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(locationTv::setText, Throwable::printStackTrace);
            // setupMarker receives a one-element list and places the marker at its first entry,
            // while the field latLngList holds the track separately.
            final LatLng targetLatLng = new LatLng(Double.valueOf(locateDatas.getLatitude()), Double.valueOf(locateDatas.getLongitude()));
            final List<LatLng> latLngList = new ArrayList<>();
            latLngList.add(targetLatLng);
            totallatLngList.add(targetLatLng);
            setupMarker(latLngList);
            // The first position ever received becomes the source, stored both as a LatLng and as
            // a Location.
            if (sourcelatlag == null) {
                sourcelatlag = targetLatLng;
                sourceLocation = new Location("Daldaza");

                sourceLocation.setLatitude(targetLatLng.latitude);
                sourceLocation.setLongitude(targetLatLng.longitude);
            }

            // The first point only seeds the track, so segments begin with the second distinct
            // point; a repeat of the last point adds nothing.
            if (this.latLngList.size() > 0) {
                // Only extend the track when the position has actually changed
                if (!targetLatLng.equals(this.latLngList.get(this.latLngList.size() - 1))) {
                    this.latLngList.add(targetLatLng);
                    // The bearing runs from the previous point to the new one, e.g. from (0,0) to
                    // (1,0) it is 0, due north, and from (0,0) to (0,1) it is 90, due east.
                    bearing = (float) bearingBetweenLocations(this.latLngList.get(this.latLngList.size() - 2), this.latLngList.get(this.latLngList.size() - 1));
                    for (int i = 0; i < this.latLngList.size() - 1; i++) {
                        // A segment joins the two newest track points.
                        LatLng source = this.latLngList.get(this.latLngList.size() - 2);
                        LatLng target = this.latLngList.get(this.latLngList.size() - 1);
                        // Boolean.TRUE.equals treats a null ignition as off, so the segment gets
                        // colorPrimary; only a true ignition gives colorRunning.
                        if (Boolean.TRUE.equals(locateDatas.getIgnition())) {
                            PolylineOptions polylineOption = new PolylineOptions().
                                    pattern(PATTERN_POLYGON_ALPHA).
                                    add(new LatLng(source.latitude, source.longitude), new LatLng(target.latitude, target.longitude)).
                                    color(getResources().getColor(R.color.colorRunning)).
                                    width(10).
                                    geodesic(true);
                            // The polyline field keeps only the latest segment, and mMap.clear()
                            // on a vehicle change removes them all.
                            polyline = mMap.addPolyline(polylineOption);
                        } else {
                            PolylineOptions polylineOption = new PolylineOptions().
                                    pattern(PATTERN_POLYGON_ALPHA).
                                    add(new LatLng(source.latitude, source.longitude), new LatLng(target.latitude, target.longitude)).
                                    color(getResources().getColor(R.color.colorPrimary)).
                                    width(10).
                                    geodesic(true);
                            polyline = mMap.addPolyline(polylineOption);
                        }

                    }
                }
            } else {
                this.latLngList.add(targetLatLng);

            }

        }
    }

    /**
     * Called from setLocateDatas on the single scheduler thread, because the Geocoder lookup
     * blocks. Returns the first line of the first match, the text no address found when there is
     * no match, and an empty string when the lookup throws IOException.
     */
    private String getAddress(double lat, double lng) {
        String address = "";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {

                address = addresses.get(0).getAddressLine(0);
            } else {
                address = "no address found";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return address;

    }

    /**
     * Replaces the marker with one at latLngList.get(0), picks the drawable by comparing the
     * presenter's icon code as text, then moves the camera and starts animateMarker. Any code not
     * listed gets the default drawable.
     */
    private void setupMarker(final List<LatLng> latLngList) {
        removeExistingMarkers();
        if (presenter.getIcon().equals("5")) {
            if (isRunning) {
                // anchor(0.5f, 0.5f) centres the icon on the point, and flat(true) makes the
                // rotation relative to the map, so the bearing turns the icon with the map.
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bike_new))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));

            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bike_new))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));

            }
        } else if (presenter.getIcon().equals("1")) {
            if (isRunning) {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_trans))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_trans))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            }
        } else if (presenter.getIcon().equals("4")) {
            if (isRunning) {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_small))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            }

        } else if (presenter.getIcon().equals("3")) {
            if (isRunning) {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            }
        } else if (presenter.getIcon().equals("2")) {
            if (isRunning) {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            }

        } else {


            if (isRunning) {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_ending_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            } else {
                marker = mMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_ending_small_disc))
                        .position(latLngList.get(0)).anchor(0.5f, 0.5f).rotation(bearing).flat(true));
            }

        }
        // After more than five positions the camera pans at the current zoom; before that it jumps
        // and sets zoom 14, so each of the first five updates re-centres at 14.
        if (totallatLngList.size() > 5) {
            AppLogger.e("its running");
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLngList.get(0)));
        } else {
            AppLogger.e("not running");
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngList.get(0), 14f));

        }
        animateMarker(mMap, marker, latLngList, false);
    }


    /**
     * Moves the marker through directionPoint, one point per tick every 16 ms, until 30000 ms have
     * passed since the start. With the one-element list from setupMarker, it sets the position
     * once and keeps re-posting until the window ends. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one, such as the main thread.
     */
    private static void animateMarker(final GoogleMap map, final Marker marker, final List<LatLng> directionPoint,
                                      final boolean hideMarker) {

        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        map.getProjection();
        final int duration = 30000;

        final LinearInterpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {

            int i = 0;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the fraction of the 30 s window that has passed, e.g. 15000 ms gives 0.5;
                // the linear interpolator returns it unchanged.
                float t = interpolator.getInterpolation((float) elapsed / duration);


                // Once i passes the last point, the marker stays put while the timer runs out.
                if (i < directionPoint.size())
                    marker.setPosition(directionPoint.get(i));

                i++;

                // At 16 ms per tick, about 1875 ticks run before t reaches 1.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(true);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }


    /**
     * Computes the initial great-circle bearing from the first point to the second, in degrees
     * from 0 up to but not including 360, clockwise from north, after converting the inputs to
     * radians.
     */
    private double bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {

        double PI = 3.14159;
        double lat1 = latLng1.latitude * PI / 180;
        double long1 = latLng1.longitude * PI / 180;
        double lat2 = latLng2.latitude * PI / 180;
        double long2 = latLng2.longitude * PI / 180;

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        double brng = Math.atan2(y, x);

        brng = Math.toDegrees(brng);
        // atan2 gives -180 to 180; adding 360 and taking the remainder maps, e.g., -90 to 270 and
        // leaves 90 as 90.
        brng = (brng + 360) % 360;

        return brng;

    }

    /**
     * Shows the detail card; the spinner row stays hidden in both this state and the hidden one.
     */
    public void showDetailView()
    {
        detailLayout.setVisibility(View.VISIBLE);
        spinnerLayout.setVisibility(View.GONE);

    }

    public void hideDetailView()
    {
        detailLayout.setVisibility(View.GONE);
        spinnerLayout.setVisibility(View.GONE);

    }

    private void defaultCameraZoom(LatLng latLng, final float zoom) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    private void removeExistingMarkers() {
        // Keeps at most one vehicle marker on the map; on the first call marker is null and
        // nothing is removed.
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, after which views bound in onCreateView must not be
        // touched.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the presenter's refresh while the screen is paused; onResume asks again.
        presenter.disposeRefresh();
    }

    /**
     * Spinner position of the current vehicle, kept across setSpinnerdata calls.
     */
    private int index = 0;
    private GetVehicleModel vehiclemodel;

    /**
     * Fills the spinner with vehicle numbers, selects the one equal to vehicleName and asks for
     * the icon and position again. If no number matches, the previous index stays, e.g. 0 on the
     * first call.
     */
    @Override
    public void setSpinnerdata(final GetVehicleModel vehicleModel) {
        AppLogger.d("index :" + index);
        vehiclemodel = vehicleModel;
        List<String> vehicleList=new ArrayList<>();
        if(vehicleModel.getData() != null && vehicleModel.getData().size() > 0){
            int size=vehicleModel.getData().size();
            for(int i=0 ; i<size;i++)
            {
                vehicleList.add(vehicleModel.getData().get(i).getVehicleNumber());
                // If several entries match, the last one wins because index is overwritten.
                if(vehicleModel.getData().get(i).getVehicleNumber().equals(vehicleName)){
                    index=i;
                    AppLogger.d("index :" + index);
                }

            }

        }
        // These requests add to the ones already made from onViewCreated and onResume.
        presenter.getVehicleIcon(vehicleId, "",null);
        presenter.spotVehicle(vehicleId);
        ArrayAdapter<String> vehicleAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item,vehicleList);
        selectVehicleSpinner.setAdapter(vehicleAdapter);

        selectVehicleSpinner.setSelectedIndex(index);
        selectVehicleSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                // Picking an entry switches the whole screen to that vehicle.
                index=position;

                if (vehiclemodel != null) {

                    // Each setSpinnerdata call installs a new listener, so the captured
                    // vehicleModel is the list the spinner shows and position indexes it directly.
                    vehicleId = String.valueOf(vehicleModel.getData().get(position).getId());
                    vehicleName = vehicleModel.getData().get(position).getVehicleNumber();

                    presenter.getVehicleIcon(vehicleId, "",null);
                    presenter.spotVehicle(vehicleId);
                    // Clearing the map removes the old marker and track lines, and restarting the
                    // track list stops the new vehicle's first point from being joined to the old
                    // one.
                    if (mMap != null) {
                        mMap.clear();
                        latLngList = new ArrayList<>();

                    }
                    toolbarTextView.setText(vehicleName);
                }

            }
        });
    }



        @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoadingIndicator() {
       // The null check lets this run when the progress bar is not bound.
       if(progressBar!=null)
           progressBar.setVisibility(View.GONE);

    }

    @OnClick({R.id.redirectionIv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.redirectionIv) {
            redirectGoogleMap();
        }

    }

    /**
     * Does nothing until a position has filled deslat and deslong.
     */
    private void redirectGoogleMap() {
        if (deslat != null && !deslat.isEmpty()) {
            if (deslong != null && !deslong.isEmpty()) {
                // Builds a view intent whose daddr parameter carries the last coordinates as
                // latitude,longitude; setPackage limits it to the Maps app, so nothing starts if
                // that app is absent.
                Intent navigation = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + deslat + "," + deslong));
                navigation.setPackage("com.google.android.apps.maps");
                // Verify it can be handled
                if (navigation.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(navigation);
                }
            }
        }

    }


    /**
     * Dash and gap lengths in pixels for the track stroke: 10 px dashes separated by 5 px gaps.
     */
    public static final int PATTERN_DASH_LENGTH_PX = 10;
    public static final int PATTERN_GAP_LENGTH_PX = 5;
    public static final PatternItem DOT = new Dot();
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

    // Create a stroke pattern of a gap followed by a dash.
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DASH);

}
