/*
 * Shows one vehicle's travelled route for a chosen day on a Google map, with start, end and halt
 * markers and a card of time, distance and halt count. On view creation it asks the RoutePresenter
 * for the route of the current calendar date and for the vehicle list, and the presenter answers
 * through setRouteData, setSpinnerdata or clearDatas. Because the map arrives asynchronously,
 * setRouteData keeps the data in routeDatas and onMapReady replays it once the map exists.
 * Choosing another vehicle in the spinner or another day in the date picker updates vehicleId or
 * calendar and requests the route again.
 */
package in.daldaza.discovery.ui.main.route;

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
import in.daldaza.discovery.utils.TTextViewSfUiText;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RouteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RouteFragment extends BaseFragment implements RouteContract.View, OnMapReadyCallback, DatePickerFragment.DatePickerListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * ARG_PARAM2 holds the vehicle id and ARG_PARAM3 the daily distance text, which is shown when
     * today's route of the initial vehicle is displayed.
     */
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Dash and gap lengths in pixels for the pattern items; PATTERN_POLYGON_ALPHA alternates a 20
     * px gap and a 20 px dash.
     */
    public static final int PATTERN_DASH_LENGTH_PX = 20;
    public static final int PATTERN_GAP_LENGTH_PX = 20;
    public static final PatternItem DOT = new Dot();
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

    // Create a stroke pattern of a gap followed by a dash.
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA = Arrays.asList(GAP, DASH);

    /**
     * Distance text passed in the arguments; setRouteData shows it verbatim, instead of the
     * route's own distance, only for today and the vehicle the fragment was opened with.
     */
    private String dailyDistance;
    int interval = 0,i=0;
    private GoogleMap mMap;
    /**
     * Last route received from the presenter and its day label, kept so onMapReady can draw them
     * if they arrived before the map; clearDatas sets routeDatas to null.
     */
    RouteData routeDatas;
    String routeDay;
    private RoutePresenter presenter;
    /**
     * Selected day; it starts as now, is changed by onDateSet and is used for the route requests.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * True when the selected day equals the current date; together with vehId it decides which
     * distance text is shown.
     */
    private boolean isToday = true;
    private Polyline polyline = null;
    private String vehicleNo;
    /**
     * vehicleId follows the spinner selection, while vehId stays the id from the arguments.
     */
    private String vehicleId,vehId;
    @BindView(R.id.timeTv)
    TTextViewSfUiText timeTv;
    @BindView(R.id.distanceTv)
    TTextViewSfUiText distanceTv;
    @BindView(R.id.haltTv)
    TTextViewSfUiText haltTv;
    @BindView(R.id.detailLayout)
    CardView detailLayout;
    /**
     * Halt markers indexed like routeDatas.getHalts(), so the marker click listener can map a
     * tapped marker back to its halt.
     */
    private Marker[] haltmarker;
    Unbinder unbinder;
    @BindView(R.id.calendarIv)
    ImageView calendarIv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Reverse-geocoded address lines of the route's start and end, read by the info windows when a
     * marker is tapped; empty when no address is found or the lookup fails.
     */
    private String startloc = "";
    private String endloc = "";
    private Toolbar toolbar;
    private LinearLayout reportlinearLayout;
    private TextView toolbarTextView;
    Handler handler = new Handler();
    int progress = 0;
    /**
     * Spinner position of the selected vehicle.
     */
    private int index = 0;
    private GetVehicleModel vehiclemodel;
    float bearing;
    Latlong psrc = null,pdest=null;
    Marker mMarker;
    Latlongs latlongs;
    Handler ha;
    /**
     * Route points kept with their HH:mm time; setRouteData adds a point only when its minute
     * differs from the last stored entry.
     */
    List<Latlongs> totallatLngList = new ArrayList<>();

    @BindView(R.id.selectVehicleLayout)
    CardView selectVehicleLayout;
    @BindView(R.id.selectVehicleSpinner)
    MaterialSpinner selectVehicleSpinner;
    @BindView(R.id.abc)
    ImageView abc;

    private Marker marker;
    String previousTime="";

    public RouteFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param vehicleNo Parameter 1.
     * @param vehicleId Parameter 2.
     * @param dailyDistance Parameter 3.
     * @return A new instance of fragment RouteFragment.
     */
    public static RouteFragment newInstance(String vehicleNo, String vehicleId,String dailyDistance) {
        // Packs vehicle number, vehicle id and daily distance into the arguments bundle so they
        // survive fragment re-creation; onCreate reads them back.
        RouteFragment fragment = new RouteFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, vehicleNo);
        args.putString(ARG_PARAM2, vehicleId);
        args.putString(ARG_PARAM3, dailyDistance);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            vehicleNo = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);
            // The same argument is stored twice: vehicleId is overwritten when another vehicle is
            // picked, while vehId keeps the original for the daily distance check.
            vehId= getArguments().getString(ARG_PARAM2);
            dailyDistance = getArguments().getString(ARG_PARAM3);
        }

        // Presenter built from the repository singletons, with this fragment as its view.
        presenter = new RoutePresenter((DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance())), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        // initUi reads toolbar views from the host activity and requests the map; ButterKnife
        // binds this fragment's own views afterwards.
        initUi();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Turns a value, divided by 60, into "MM:SS" text: the quotient gives the minutes and its
     * fractional part times 60 gives the seconds. Example: 90 gives 1.5, so timeleft is "01.5" and
     * the fraction 0.5 times 60 is 30, giving "01:30"; 600 gives 10.0, the fraction is 0 and the
     * result is "10:00". Only the first two characters of the minutes text are kept.
     */
    private String progressTime(int progress){
        NumberFormat f = DecimalFormat.getInstance();
        double timeCovert =progress / 60.0;

        f.setMaximumFractionDigits(0);
        String  timeleft = "00";
        String seconds = "";

        timeleft = timeCovert <10 ? "0"+ String.valueOf(timeCovert):String.valueOf(timeCovert) ;

        String check =String.valueOf(timeCovert);

        // Takes the text from the decimal point on, e.g. ".5" from "1.5", appends "0" and parses
        // it as the fractional part alone.
        double milliseconds = Double.parseDouble(check.substring(check.lastIndexOf("."))+"0");
        if(milliseconds >0) {
            milliseconds = milliseconds *60;
            f.setMaximumFractionDigits(0);
            // With no fraction digits, values under 9.5 format as a single digit, so a leading
            // zero is added; 9.4 becomes "09", while 9.5 rounds to "10".
            seconds = milliseconds <9.5 ? "0"+f.format(milliseconds):f.format(milliseconds);
            return timeleft.substring(0,2)+":"+seconds;
        }
        return timeleft.substring(0,2)+":"+"00";
    }

    /**
     * Renders the seekbar thumb layout, with the given text in its label, into a bitmap drawable.
     * The view is measured without size limits, laid out at that size and drawn onto a canvas
     * backed by an ARGB_8888 bitmap of the same size.
     */
    public Drawable getThumb(String progress) {
        View thumb = LayoutInflater.from(getActivity()).inflate(R.layout.layout_seekbar_thumb, null, false);
        ((TextView) thumb.findViewById(R.id.tvProgress)).setText("" + progress);

        thumb.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap b = Bitmap.createBitmap(thumb.getMeasuredWidth(), thumb.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        thumb.layout(0, 0, thumb.getMeasuredWidth(), thumb.getMeasuredHeight());
        thumb.draw(c);
        return new BitmapDrawable(getResources(), b);
    }

    private void initUi() {
        // These views belong to the host activity, not to this fragment's layout, so they are
        // found through getActivity(); the toolbar title shows the current vehicle number.
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbarTextView.setText(vehicleNo);

        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map is delivered later to onMapReady; until then mMap is null.
        supportMapFragment.getMapAsync(this);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the route for the selected vehicle and the current calendar date, then the
        // vehicle list used to fill the spinner.
        presenter.routeApi(vehicleId, getServerDate(calendar.getTime()));

         presenter.getvehicle();

    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" timestamp to "HH:mm", so a time part of 14:05:33 gives
     * "14:05"; on a parse failure it returns an empty string.
     */
    private String convertdate(String readDate){
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat fmtOut = new SimpleDateFormat("HH:mm");
        Date date;
        String time = "";
        try {
            date = fmt.parse(readDate);
            time = fmtOut.format(date);
            Log.e("Time",time);

        } catch (ParseException e) {
        }
        return time;
    }

    /**
     * Makes the root view focusable so it receives key events. The back key then removes all
     * pending callbacks and messages of handler and is consumed, while other keys pass through.
     */
    private void handleBackPress(View rootView) {
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handler.removeCallbacksAndMessages(null);
                return true;
            }
            return false;
        });
    }

    /**
     * Initial compass bearing from the first point to the second, in degrees from 0 to 360. The
     * coordinates are converted to radians and the great-circle bearing formula is evaluated with
     * atan2. The result is then normalised, so a raw -90 becomes (-90+360)%360 = 270.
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
        brng = (brng + 360) % 360;

        return brng;
    }

    /**
     * Removes only the marker held in the marker field, if any; the markers added by setHaltpoints
     * are not tracked here.
     */
    private void removeExistingMarkers(){

        if(marker!=null){
            marker.remove();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the bound view fields are null afterwards.
        unbinder.unbind();
    }


    private void clearMap() {
        if (mMap != null) {
            mMap.clear();
        }
    }

    @Override
    public void setRouteData(RouteData latlong, String daydate) {
        // The data is stored before the map check so onMapReady can replay it.
        routeDatas = latlong;
        routeDay = daydate;
        if (mMap == null) {
            return; // the map comes later: onMapReady shows the route
        }
        // Removes the polylines and markers of any previous route before drawing, and resets the
        // labels to zero until the values below are set.
        this.clearMap();
        timeTv.setText(daydate);
        distanceTv.setText("0 Kms");
        haltTv.setText("0 Halts");

        String startLatitude = latlong.getStartLatitude();
        String startLongitude = latlong.getStartLongitude();
        String startTime = latlong.getStartTime();
        String endTime = latlong.getEndTime();
        String endLatitude = latlong.getEndLatitude();
        String endLongitude = latlong.getEndLongitude();
        String distance = latlong.getDistance();
        // For today's route of the vehicle the fragment was opened with, the passed-in daily
        // distance is shown as is. Otherwise the route's distance is parsed and formatted without
        // decimals, e.g. "12.6" becomes "13 km".
        if(isToday && vehicleId.equals(vehId)) {
            distanceTv.setText(dailyDistance );

        } else {
            double distanceEDouble= Double.parseDouble(distance);
            NumberFormat f= DecimalFormat.getInstance();
            f.setMaximumFractionDigits(0);
            String str=f.format(distanceEDouble);

            distanceTv.setText(str+ " km");
        }

        Location startloc = new Location("");
        startloc.setLatitude(Double.valueOf(startLatitude));
        startloc.setLongitude(Double.valueOf(startLongitude));
        Location endloc = new Location("");
        endloc.setLatitude(Double.valueOf(endLatitude));
        endloc.setLongitude(Double.valueOf(endLongitude));

        // Reverse-geocodes start and end to one address line each; a failed lookup or an empty
        // result leaves an empty string, which the start and end info windows then show.
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(Double.valueOf(startLatitude), Double.valueOf(startLongitude), 1);
            if (addresses != null && addresses.size() > 0) {
                this.startloc = addresses.get(0).getAddressLine(0);
            } else {
                this.startloc = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.startloc = "";
        }
        try {
            List<Address> addresses1 = geocoder.getFromLocation(Double.valueOf(endLatitude), Double.valueOf(endLongitude), 1);
            if (addresses1 != null && addresses1.size() > 0) {
                this.endloc = addresses1.get(0).getAddressLine(0);
            } else {
                this.endloc = "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.endloc = "";
        }

        // Segments and camera bounds are computed only when the route has points.
        if(latlong.getLatlongs().size()>0) {
            List<Latlong> searchResultsBeanArrayList = latlong.getLatlongs();

            // i is advanced inside the body, so each pass handles point i and its successor, and
            // the bound of size-1 keeps i+1 within the list. With 4 points, segments 0-1, 1-2 and
            // 2-3 are drawn, and the last point itself is never added to totallatLngList.
            for(int i =0; i < searchResultsBeanArrayList.size()-1;) {
                Latlong src = searchResultsBeanArrayList.get(i);
                //Converting Time
                if(totallatLngList.size()>0) {
                     // A point is stored only if its HH:mm differs from the time of the last
                     // stored entry, so consecutive points within the same minute collapse to one;
                     // when the list is empty the point goes in unconditionally.
                     if(!convertdate(searchResultsBeanArrayList.get(i).getTime()).equals(totallatLngList.get(totallatLngList.size()-1).getTime())) {
                         Log.e("success()", convertdate(searchResultsBeanArrayList.get(i).getTime()) + "   " + totallatLngList.get(totallatLngList.size()-1).getTime() +"   "+totallatLngList.size());

                        latlongs = new Latlongs();
                        latlongs.setLatitude(searchResultsBeanArrayList.get(i).getLatitude());
                        latlongs.setLongitude(searchResultsBeanArrayList.get(i).getLongitude());
                        latlongs.setTime(convertdate(searchResultsBeanArrayList.get(i).getTime()));
                        totallatLngList.add(latlongs);
                    }
                } else {
                    latlongs = new Latlongs();
                    latlongs.setLatitude(searchResultsBeanArrayList.get(i).getLatitude());
                    latlongs.setLongitude(searchResultsBeanArrayList.get(i).getLongitude());
                    latlongs.setTime(convertdate(searchResultsBeanArrayList.get(i).getTime()));
                    totallatLngList.add(latlongs);
                }
                LatLng src_lat_lng = new LatLng(Double.valueOf(src.getLatitude()), Double.valueOf(src.getLongitude()));

                i++;

                LatLng dest_lat_lng = new LatLng(Double.valueOf(searchResultsBeanArrayList.get(i).getLatitude()), Double.valueOf(searchResultsBeanArrayList.get(i).getLongitude()));

                // Each pair of consecutive points becomes its own geodesic polyline, 7 px wide in
                // the primary colour; polyline ends up holding the last segment.
                polyline =   mMap.addPolyline(new PolylineOptions().add(new LatLng(src_lat_lng.latitude, src_lat_lng.longitude), new LatLng(dest_lat_lng.latitude, dest_lat_lng.longitude))
                            .color(getResources().getColor(R.color.colorPrimary)).width(7f).geodesic(true));
            }


            // The camera bounds are fitted to the first, middle and last point; with 7 points the
            // middle index is (7-1)/2 = 3, and points between these three may lie outside the
            // bounds.
            LatLng ll_pos1 = new LatLng(Double.valueOf(searchResultsBeanArrayList.get(0).getLatitude()),
                    Double.valueOf(searchResultsBeanArrayList.get(0).getLongitude()));
            LatLng ll_pos2_t = new LatLng(Double.valueOf(searchResultsBeanArrayList.get((searchResultsBeanArrayList.size() - 1) / 2).getLatitude())
                    , Double.valueOf(searchResultsBeanArrayList.get((searchResultsBeanArrayList.size() - 1) / 2).getLongitude()));
            LatLng ll_pos2 = new LatLng(Double.valueOf(searchResultsBeanArrayList.get(searchResultsBeanArrayList.size() - 1).getLatitude())
                    , Double.valueOf(searchResultsBeanArrayList.get(searchResultsBeanArrayList.size() - 1).getLongitude()));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(ll_pos1);
            builder.include(ll_pos2_t);
            builder.include(ll_pos2);
            LatLngBounds bounds = builder.build();

            // The bounds are fitted into a 200 by 200 px area with 3 px padding; the camera jumps
            // there, and then the same update is animated.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 200, 200, 3);
            mMap.moveCamera(cu);
            mMap.animateCamera(cu);
        }

        // Markers and the detail card are shown even when there are no points to draw.
        setHaltpoints();
        showDetailView();

    }

    /**
     * Adds start and end markers and a black marker per halt, and sets the halt count label. It
     * then installs one click listener that picks the info window content for whichever marker was
     * tapped.
     */
    private void setHaltpoints() {

        String startLatitude = routeDatas.getStartLatitude();
        String startLongitude = routeDatas.getStartLongitude();
        String startTime = routeDatas.getStartTime();
        String endTime = routeDatas.getEndTime();
        String endLatitude = routeDatas.getEndLatitude();
        String endLongitude = routeDatas.getEndLongitude();
        String distance = routeDatas.getDistance();
        final Marker startmaker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_start_small)).position(new LatLng(Double.valueOf(startLatitude), Double.valueOf(startLongitude))));
        final Marker endmaker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_end_small)).position(new LatLng(Double.valueOf(endLatitude), Double.valueOf(endLongitude))));

        List<Halt> halts = routeDatas.getHalts();
        // With no halts the label stays "0 Halts" and haltmarker is left as it was.
        if (halts.size() > 0) {
            haltTv.setText(halts.size() + " Halts");
            haltmarker = new Marker[halts.size()];
            for (int j = 0; j < halts.size(); j++) {
                Halt routeData = halts.get(j);
                String haltlatitude = routeData.getHaltLatitude();
                String haltlongitude = routeData.getHaltlongitude();
                String haltstart = routeData.getHaltStart();
                String haltend = routeData.getHet();
                final Marker hltmarker = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black)).position(new LatLng(Double.valueOf(haltlatitude), Double.valueOf(haltlongitude))));
                haltmarker[j] = hltmarker;
            }
        }

        final String st = startTime;
        final String et = endTime;
        // The adapter is swapped before showInfoWindow so the window renders the content of the
        // tapped marker; returning true consumes the click, so the map skips its default marker
        // handling.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                if (marker.equals(startmaker)) {
                    // startloc and endloc are read from the fields at click time, not captured
                    // when the listener is installed.
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("Start location", "Time : ", st, "Location :", startloc, getActivity()));
                } else if (marker.equals(endmaker)) {
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("End location", "Time : ", et, "Location :", endloc, getActivity()));
                }
                for (int p = 0; p < halts.size(); p++) {
                    if (marker.equals(haltmarker[p])) {
                        // Halt titles are numbered from 1, so the first halt shows "Halt1".
                        mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("Halt" + (p + 1), "Start time : ", halts.get(p).getHaltStart(), "End time :", halts.get(p).getHet(), getActivity()));
                    }
                }
                marker.showInfoWindow();
                return true;
            }
        });

    }

    private void showDetailView() {
        detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        // Guards against calls made while no view is bound, since unbinding leaves progressBar
        // null.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }


    @Override
    public void setSpinnerdata(final GetVehicleModel vehiclemodel) {
        AppLogger.d("index :" + index);
        this.vehiclemodel = vehiclemodel;
        List<String> stringList = new ArrayList<>();
        if (vehiclemodel.getData() != null) {
            if (vehiclemodel.getData().size() > 0) {
                for (int i = 0; i < vehiclemodel.getData().size(); i++) {
                    stringList.add(vehiclemodel.getData().get(i).getVehicleNumber());
                    AppLogger.d("value   "+vehiclemodel.getData().get(i).getId()+"    "+vehicleId);
                    if(String.valueOf(vehiclemodel.getData().get(i).getId()).equals(vehicleId)){
                        index=i;
                        AppLogger.d("success   "+vehiclemodel.getData().get(i).getId()+"    "+vehicleId);
                        AppLogger.d("index :"  + index);
                    }

                }
            }
        }
        presenter.routeApi(vehicleId, AppConstants.sdfServerDate.format(calendar.getTime()));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, stringList);
        selectVehicleSpinner.setAdapter(spinnerArrayAdapter);
        selectVehicleSpinner.setSelectedIndex(index);

        // Picking a vehicle switches vehicleId and vehicleNo to that entry, refetches its route
        // for the selected day and updates the toolbar title. Once vehicleId differs from vehId,
        // the passed-in daily distance is no longer shown.
        selectVehicleSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                index = position;
                if (RouteFragment.this.vehiclemodel != null) {
                    vehicleId = String.valueOf(vehiclemodel.getData().get(position).getId());
                    vehicleNo = vehiclemodel.getData().get(position).getVehicleNumber();
                    presenter.routeApi(vehicleId, getServerDate(calendar.getTime()));

                    if(toolbarTextView!=null)
                        toolbarTextView.setText(vehicleNo);
                }

            }
        });



    }


    @Override
    public void clearDatas() {
        // Clearing routeDatas stops onMapReady from redrawing stale data.
        routeDatas = null;
        if (mMap != null) {
            mMap.clear();

        }
        detailLayout.setVisibility(View.GONE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Any route that arrived before the map is drawn now.
        this.mMap = googleMap;
        if (routeDatas != null) {
            setRouteData(routeDatas, routeDay);
        }
    }

    @OnClick(R.id.calendarIv)
    public void onViewClicked() {
        // Opens the date picker; the chosen day comes back through onDateSet.
        showPickerDialog("date");
    }

    @Override
    public void onDateSet(String date) {
        // The picked date is expected as "yy-MM-dd". It moves calendar, and isToday is set by
        // comparing it, formatted as "yyyy-MM-dd", with getCDate. If parsing fails, calendar and
        // isToday keep their previous values, but the route is still requested with the unparsed
        // string.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat cdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        try {
            date1 = format.parse(date);
            calendar.setTime(date1);
            if (getCDate().equals(cdf.format(date1))) {
                isToday = true;
            } else {
                isToday = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        presenter.routeApi(vehicleId, date);
    }

    /**
     * Today's date formatted with AppConstants.sdfServerDate, used for the isToday comparison.
     */
    private String getCDate(){
        Date currentDateDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentDateDate);
        return AppConstants.sdfServerDate.format(currentDateDate);
    }
    /**
     * Setting and call DatePickerFragment.
     */
    private void showPickerDialog(String currentDate) {
        // The picker is shown as a child fragment with this fragment as its listener, so onDateSet
        // is called back here.
        DatePickerFragment newFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, currentDate, "", true);
        newFragment.setListener(this);
        newFragment.show(getChildFragmentManager(), "datePicker");
    }

}
