package in.daldaza.discovery.ui.main.new_reports.over_speed_report.over_speed_route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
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
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.over_speed_location.OverSpeedLocationData;
import in.daldaza.discovery.data.model.route.Halt;
import in.daldaza.discovery.data.model.route.Latlong;
import in.daldaza.discovery.data.model.route.Latlongs;
import in.daldaza.discovery.data.model.route.RouteData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.MarkerInfoSEWindowAdapter;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OverSpeedRouteFragment extends BaseFragment implements OverSpeedRouteContract.View, OnMapReadyCallback,
        DatePickerFragment.DatePickerListener {

    Unbinder unbinder;
    @BindView(R.id.abc)
    ImageView abc;
    public static final int PATTERN_DASH_LENGTH_PX = 10;
    public static final int PATTERN_GAP_LENGTH_PX = 5;

    public static final PatternItem DOT = new Dot();

    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    // Create a stroke pattern of a gap followed by a dot.
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DOT);
    @BindView(R.id.detailLayout)
    CardView detailLayout;
    @BindView(R.id.selectVehicleSpinner)
    MaterialSpinner selectVehicleSpinner;
    @BindView(R.id.selectVehicleLayout)
    CardView selectVehicleLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.calendarIv)
    ImageView calendarIv;
    private String date;
    private String vehicleId;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private OverSpeedRoutePresenter presenter;
    int interval = 0;
    Handler ha;
    String previousTime = "";
    private Toolbar toolbar;
    private LinearLayout reportlinearLayout;
    private TextView toolbarTextView;
    ImageView toolbardate;
    private GoogleMap mMap;
    private Marker marker;
    Marker mMarker;
    private Marker[] overspeedmarker;
    private Marker[] haltmarker;
    Latlong psrc = null;
    Latlong pdest = null;
    float bearing;
    Latlongs latlongs;
    int i = 0;
    private Calendar calendar = Calendar.getInstance();
    private Polyline polyline = null;
    Handler handler = new Handler();
    int progress = 0;
    boolean isFirstTime = true;
    List<Latlongs> totallatLngList = new ArrayList<>();

    public static OverSpeedRouteFragment newInstance(String param1, String param2) {
        OverSpeedRouteFragment fragment = new OverSpeedRouteFragment();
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
            date = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);
        }

        presenter = new OverSpeedRoutePresenter(
                DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_overspeed_route, viewGroup, false);
        initUi();

        handleBackPress(view);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private String progressTime(int progress) {
        double minutes = progress / 60.0;
        NumberFormat format = DecimalFormat.getInstance();
        format.setMaximumFractionDigits(0);
        String min = minutes < 10 ? ("0" + minutes) : ("" + minutes).trim();
        String decimalvalue = ("" + minutes).trim();
        int dotIndex = decimalvalue.lastIndexOf(".");
        String temp = "";
        temp = decimalvalue.substring(dotIndex);
        double fraction = Double.parseDouble(temp + 0);
        String sec = "00";
        if (fraction > 0) {
            double secondsValue = 60 * fraction;
            format.setMaximumFractionDigits(0);
            sec = secondsValue < 9.5 ? ("0" + format.format(secondsValue)) : ("" + format.format(secondsValue)).trim();
        }
        return (min.substring(0, 2) + ":" + sec);
    }

    public Drawable getThumb(String progress) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.layout_seekbar_thumb, null, false);


        TextView tvProgress = customView.findViewById(R.id.tvProgress);

        tvProgress.setText("" + progress);

        customView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        Bitmap returnedBitmap = Bitmap.createBitmap(customView.getMeasuredWidth(), customView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        customView.layout(0, 0, customView.getMeasuredWidth(), customView.getMeasuredHeight());
        customView.draw(canvas);
        return new BitmapDrawable(getResources(), returnedBitmap);
    }

    private void initUi() {
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbardate = getActivity().findViewById(R.id.calender);
        reportlinearLayout.setVisibility(View.GONE);
        toolbarTextView.setVisibility(View.VISIBLE);
        toolbarTextView.setText("Over Speed Map");
        toolbardate.setVisibility(View.GONE);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.getvehicle();
    }

    private String convertdate(String date) {
        String temp = "";
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat1 =
                new SimpleDateFormat("HH:mm");

        try {
            temp = simpleDateFormat1.format(simpleDateFormat.parse(date));
            Log.e("Time", temp);
        } catch (ParseException e) {
            // An unparseable time yields an empty string
        }
        return temp;
    }

    /*Returns true if both times are equal*/
    private boolean isTimeEquals(String startDate, String endDate) {
        Log.e("timeeeeeeeeeeeee    " + i + "   " + totallatLngList.size(), startDate.compareTo(endDate) + "\n   " + startDate + "\n     \n   " + endDate);
        if (startDate.compareTo(endDate) == 0)
            return true;
        else
            return false;
    }

    // Back press
    private void handleBackPress(View view) {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handler.removeCallbacksAndMessages(null);
                return false;
            } else {
                return false;
            }
        });
    }

    private float bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {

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
        brng = (brng + 360) % 360;

        return Float.parseFloat(String.valueOf(brng));
    }


    private void removeExistingMarkers() {
        if (marker != null) {
            marker.remove();
        }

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
        unbinder.unbind();
    }

    private void clearMap() {
        if (mMap != null)
            mMap.clear();
    }

    RouteData routeDatas;
    private String startloc = "";
    private String endloc = "";

    @Override
    public void setRouteData(RouteData routeData, String date) {
        this.routeDatas = routeData;
        if (mMap == null) {
            locationDataList = null; // the points of this route come after it
            return; // the map comes later: onMapReady shows the route
        }

        clearMap();

        String s_lat = routeData.getStartLatitude();
        String s_lng = routeData.getStartLongitude();
        String s_tm = routeData.getStartTime();
        String et = routeData.getEndTime();
        String e_lat = routeData.getEndLatitude();
        String e_lng = routeData.getEndLongitude();
        routeData.getDistance();

        Location sourcelocation = new Location("");
        sourcelocation.setLatitude(Double.valueOf(s_lat));
        sourcelocation.setLongitude(Double.valueOf(s_lng));
        Location destinationlocation = new Location("");
        destinationlocation.setLatitude(Double.valueOf(e_lat));
        destinationlocation.setLongitude(Double.valueOf(e_lng));
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(Double.valueOf(s_lat), Double.valueOf(s_lng), 1);
            if (addresses != null && addresses.size() > 0) {
                startloc = addresses.get(0).getAddressLine(0);
            } else {
                startloc = "";
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            startloc = "";
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(Double.valueOf(e_lat), Double.valueOf(e_lng), 1);
            if (addresses != null && addresses.size() > 0) {
                endloc = addresses.get(0).getAddressLine(0);
            } else {
                endloc = "";
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            endloc = "";
        }

        if (routeData.getLatlongs().size() > 0) {
            List<Latlong> latLngList = routeData.getLatlongs();
            for (int i = 0; i < latLngList.size() - 1; i++) {
                Latlong latLngE = latLngList.get(i);
                // Store the point only when its HH:mm time differs from the last stored one
                if (totallatLngList.size() > 0) {
                    if (!convertdate(latLngList.get(i).getTime()).equals(totallatLngList.get(totallatLngList.size() - 1).getTime())) {
                        Log.e("success()", convertdate(latLngList.get(i).getTime()) + "   " + totallatLngList.get(totallatLngList.size() - 1).getTime() + "   " + totallatLngList.size());
                        latlongs = new Latlongs();
                        latlongs.setLatitude(latLngList.get(i).getLatitude());
                        latlongs.setLongitude(latLngList.get(i).getLongitude());
                        latlongs.setTime(convertdate(latLngList.get(i).getTime()));
                        totallatLngList.add(latlongs);
                    }
                } else {
                    latlongs = new Latlongs();
                    latlongs.setLatitude(latLngList.get(i).getLatitude());
                    latlongs.setLongitude(latLngList.get(i).getLongitude());
                    latlongs.setTime(convertdate(latLngList.get(i).getTime()));
                    totallatLngList.add(latlongs);
                }
                LatLng toLatLng = new LatLng(Double.valueOf(latLngE.getLatitude()), Double.valueOf(latLngE.getLongitude()));
                LatLng fromLatLng = new LatLng(Double.valueOf(latLngList.get(i + 1).getLatitude()), Double.valueOf(latLngList.get(i + 1).getLongitude()));

                polyline = mMap.addPolyline(new PolylineOptions().add(new LatLng(toLatLng.latitude, toLatLng.longitude), new LatLng(fromLatLng.latitude, fromLatLng.longitude))
                        .color(getResources().getColor(R.color.colorPrimary))
                        .width(10)
                        .geodesic(true));
            }

            LatLng firstPoint = new LatLng(Double.valueOf(latLngList.get(0).getLatitude()), Double.valueOf(latLngList.get(0).getLongitude())); //Get first point from the list
            LatLng middlePoint = new LatLng(Double.valueOf(latLngList.get((latLngList.size() - 1) / 2).getLatitude()), Double.valueOf(latLngList.get((latLngList.size() - 1) / 2).getLongitude()));  //Get middle point from the list

            LatLng lastPoint = new LatLng(Double.valueOf(latLngList.get(latLngList.size() - 1).getLatitude()), Double.valueOf(latLngList.get(latLngList.size() - 1).getLongitude())); //Get last point from the list to set zoom level to that extent

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(firstPoint);
            builder.include(middlePoint);
            builder.include(lastPoint); //Give map the three points and will move camera to include all on the screen

            final LatLngBounds bounds = builder.build();

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 400, 400, 1);

            mMap.moveCamera(cu);
            mMap.animateCamera(cu);
        }

        setHaltpoints();
        showDetailView();
    }

    private void setHaltpoints() {
        String s_lat = routeDatas.getStartLatitude();
        String s_lng = routeDatas.getStartLongitude();
        String st = routeDatas.getStartTime();
        String et = routeDatas.getEndTime();
        String e_lat = routeDatas.getEndLatitude();
        String e_lng = routeDatas.getEndLongitude();
        routeDatas.getDistance();

        if (totallatLngList.size() > 1) {
            LatLng p_start = new LatLng(Double.parseDouble(totallatLngList.get(totallatLngList.size() - 1).getLatitude()), Double.parseDouble(totallatLngList.get(totallatLngList.size() - 1).getLongitude()));
            LatLng p_end = new LatLng(Double.parseDouble(totallatLngList.get(totallatLngList.size() - 2).getLatitude()), Double.parseDouble(totallatLngList.get(totallatLngList.size() - 2).getLongitude()));
        }
        Marker startmaker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_start_small))
                .position(new LatLng(Double.valueOf(s_lat), Double.valueOf(s_lng))));
        Marker endmaker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_end_small))
                .position(new LatLng(Double.valueOf(e_lat), Double.valueOf(e_lng))));

        List<Halt> halts = routeDatas.getHalts();

        if (halts.size() > 0) {
            haltmarker = new Marker[halts.size()];
            for (int i = 0; i < halts.size(); i++) {
                Halt halt = halts.get(i);
                String hlt = halt.getHaltLatitude();
                String hlg = halt.getHaltlongitude();
                String hst = halt.getHaltStart();
                String het = halt.getHet();
                haltmarker[i] = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black))
                        .position(new LatLng(Double.valueOf(hlt), Double.valueOf(hlg))));
            }
        }
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                mMap.setInfoWindowAdapter(null);
                if (marker.equals(startmaker)) {
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("Start location", "Time : ", st, "Location :", startloc, getActivity()));
                } else if (marker.equals(endmaker)) {
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("End location", "Time : ", et, "Location :", endloc, getActivity()));
                }
                if (overspeedmarker != null) {
                    for (int i = 0; i < overspeedmarker.length; i++) {
                        if (marker.equals(overspeedmarker[i])) {
                            int j = i + 1;
                            mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("Over Speed " + j + "\nSpeed " + locationDataList.get(i).getSpeed() + "Km/h", "Time : ", locationDataList.get(i).getTime()
                                    , "Location :", getLocation(locationDataList.get(i).getLatitude(), locationDataList.get(i).getLongitude()), getActivity()));
                        }

                    }
                }
                for (int i = 0; i < halts.size(); i++) {
                    if (marker.equals(haltmarker[i])) {
                        int j = i + 1;
                        mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("VehicleDetailsHalt" + j, "Start time : ", halts.get(i).getHaltStart(), "End time :", halts.get(i).getHet(), getActivity()));
                    }
                }

                marker.showInfoWindow();
                return true;
            }
        });

    }

    private int index = 0;

    private void showDetailView() {
        detailLayout.setVisibility(View.VISIBLE);
    }

    private GetVehicleModel vehiclemodel;

    @Override
    public void setSpinnerdata(GetVehicleModel body) {
        AppLogger.d("index :" + index);
        this.vehiclemodel = body;

        List<String> sortedList = new ArrayList<>();
        if (body.getData() != null && body.getData().size() > 0) {
            for (int i = 0, size = body.getData().size(); i < size; i++) {
                sortedList.add(body.getData().get(i).getVehicleNumber());
                AppLogger.d("value   " + body.getData().get(i).getId() + "    " + vehicleId);
                if (String.valueOf(body.getData().get(i).getId()).equals(vehicleId)) {
                    index = i;
                    AppLogger.d("success   " + body.getData().get(i).getId() + "    " + vehicleId);
                    AppLogger.d("index :" + index);
                }
            }
        }

        presenter.routeApi(vehicleId, this.date);


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, sortedList);

        selectVehicleSpinner.setAdapter(dataAdapter);
        selectVehicleSpinner.setSelectedIndex(index);
        selectVehicleSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {


            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                index = position;
                if (vehiclemodel != null) {
                    vehicleId = String.valueOf(body.getData().get(position).getId());
                    presenter.routeApi(vehicleId, date);
                }


            }
        });


    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                        getActivity(), R.raw.mapstyle_uber));
        if (routeDatas != null) {
            setRouteData(routeDatas, date);
            if (locationDataList != null) {
                setOverSpeeddata(locationDataList);
            }
        }

    }

    @OnClick(R.id.calendarIv)
    public void onViewClicked() {
        showPickerDialog("date");
    }

    @Override
    public void onDateSet(String date) {
        this.date = date;
        presenter.routeApi(vehicleId, date);
    }

    private void showPickerDialog(String type) {

        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, "", true);
        datePickerFragment.setListener(this);
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void clearDatas() {
        routeDatas = null;
        if (mMap != null)
            mMap.clear();
        detailLayout.setVisibility(View.GONE);
    }

    List<OverSpeedLocationData> locationDataList;

    @Override
    public void setOverSpeeddata(List<OverSpeedLocationData> locationDataList) {

        this.locationDataList = locationDataList;
        if (mMap == null) {
            return; // onMapReady puts them on the map after their route
        }
        if (locationDataList.size() > 0) {
            overspeedmarker = new Marker[locationDataList.size()];
            for (int i = 0; i < locationDataList.size(); i++) {
                overspeedmarker[i] = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_overspeed_smaill))
                        .position(new LatLng(Double.valueOf(locationDataList.get(i).getLatitude()), Double.valueOf(locationDataList.get(i).getLongitude()))));
            }
        }

    }

    private String getLocation(String latitude, String longitude) {
        String place = "";
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1);
            if (addresses != null && addresses.size() > 0) {
                place = addresses.get(0).getAddressLine(0);
            } else {
                place = "";
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return place;
    }
}
