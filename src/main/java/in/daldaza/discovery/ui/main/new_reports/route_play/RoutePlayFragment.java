/*
 * Plays back one day of a vehicle's route on a Google Map. The presenter supplies the vehicle list
 * and the route. setRouteData draws the path as segments, stores one row per run of same-minute
 * points in the local ROOTDATA table, and places start, end and halt markers. Pressing play starts
 * two handler loops that share playDelay: one advances the seek bar a minute at a time, the other
 * looks up the stored row for the bar's HH:mm and moves a rotated vehicle marker there. The map
 * arrives asynchronously, so a route received before onMapReady is held in pendingRoute and
 * replayed once the map is ready.
 */
package in.daldaza.discovery.ui.main.new_reports.route_play;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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
import in.daldaza.discovery.data.model.route.Halt;
import in.daldaza.discovery.data.model.route.Latlong;
import in.daldaza.discovery.data.model.route.Latlongs;
import in.daldaza.discovery.data.model.route.RouteData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.ui.main.new_reports.idleReport.IdelRepotFragment;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the presenter's view, the map-ready callback and the date picker listener. Route data,
 * the local table, the seek bar and two handlers are state shared between the play loops and the
 * route setter.
 */
public class RoutePlayFragment extends BaseFragment implements RoutePlayContract.View, OnMapReadyCallback, DatePickerFragment.DatePickerListener {

    Unbinder unbinder;
    /**
     * Heading in degrees from the previous played point to the current one, used as the vehicle
     * marker's rotation.
     */
    float bearing;
    SQLiteOpenHelper openHelper;
    /**
     * Opened in onCreateView and reopened in setRouteData; the playback loop queries ROOTDATA
     * through it.
     */
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * Seek bar position that the tick loop increments; onProgressChanged resets it to the bar's
     * progress, so dragging the bar also moves the tick loop.
     */
    int interval = 0;
    String previousTime = "";
    /**
     * True while the play loops run; the play button toggles it.
     */
    boolean isPlaying = false;
    /**
     * The first vehicle marker placed zooms the camera to 15; later ones only pan.
     */
    boolean isFirstTime = true;
    /**
     * Milliseconds between runs of both play loops; stays 200 until a speed is picked from the
     * popup.
     */
    int playDelay = 200;
    /**
     * Set once setRouteData has drawn a route; play clicks do nothing until then.
     */
    boolean isRootShowing = false;
    Latlong psrc = null;
    Latlong pdest = null;
    /**
     * Index into totallatLngList, advanced once per matched row during playback.
     */
    int i = 0;
    PopupMenu popup;
    private RoutePlayPresenter presenter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Calendar calendar = Calendar.getInstance();

    private String vehicleNo;
    private String vehicleId;

    private GetVehicleModel vehiclemodel;
    /**
     * Spinner position of the selected vehicle; keeps its last value when no vehicle matches
     * vehicleId.
     */
    private int index = 0;

    private OnFragmentInteractionListener mListener;
    private Polyline polyline = null;

    private GoogleMap mMap;
    Marker mMarker;
    private LinearLayout reportlinearLayout;
    private Toolbar toolbar;
    private TextView toolbarTextView;
    private String startloc = "";
    private String endloc = "";
    private Marker marker;
    String mLoc;


    @BindView(R.id.detailLayout)
    CardView detailLayout;
    @BindView(R.id.SeekBar)
    SeekBar seekBar;
    /**
     * Runs the map loop; the no-argument constructor binds it to the looper of the thread that
     * creates the fragment.
     */
    Handler handler = new Handler();
    /**
     * Current seek bar position read as minutes since midnight, so 1440 (24 * 60) marks the end of
     * the day.
     */
    int progress = 0;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Points that were written to ROOTDATA, with times already cut to HH:mm.
     */
    List<Latlongs> totallatLngList = new ArrayList<>();
    Latlongs latlongs;
    RouteData routeDatas;
    /**
     * Route received while mMap was still null; onMapReady replays it and clearDatas drops it.
     */
    RouteData pendingRoute;
    /**
     * Halt markers from the latest setHaltpoints call, indexed like routeDatas.getHalts() so the
     * click listener can map a tapped marker back to its halt.
     */
    private Marker[] haltmarker;
    @BindView(R.id.calendarIv)
    ImageView calendarIv;
    @BindView(R.id.selectVehicleSpinner)
    MaterialSpinner selectVehicleSpinner;
    @BindView(R.id.selectVehicleLayout)
    CardView selectVehicleLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.speed)
    ImageView speed;



    public static final int PATTERN_DASH_LENGTH_PX = 20;
    public static final int PATTERN_GAP_LENGTH_PX = 20;

    public static final PatternItem DOT = new Dot();
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);

    /**
     * A 20 px gap followed by a 20 px dash.
     */
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DASH);



    public RoutePlayFragment() {
        // Required empty public constructor
    }

    /**
     * onCreate reads param1 back as the vehicle number and param2 as the vehicle id.
     */
    public static RoutePlayFragment newInstance(String param1, String param2) {
        RoutePlayFragment fragment = new RoutePlayFragment();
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

        // Built once per fragment instance from the repository, API, database and preference
        // singletons.
        presenter = new RoutePlayPresenter(DataRepository.getInstance(ApiManger.getInstance(), DbManager.getInstance(getContext()), PreferenceManager.getInstance()), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_route_play, container, false);
        // Runs before ButterKnife binding because it only reads views from the host activity and
        // requests the map from the child map fragment; the map itself comes later through
        // onMapReady.
        initUi();
        unbinder = ButterKnife.bind(this, view);
        openHelper = new SQLiteDBHelper(getContext());
        // InsertData writes rows through this handle and the playback loop reads them.
        db = openHelper.getWritableDatabase();
        return view;
    }

    /**
     * Adds one playback row with every value stored as text. time must be in HH:mm form, because
     * the playback query matches it against progressTime's output.
     */
    public void InsertData(String lat, String lng, String time, String speed) {

        ContentValues contentValues = new ContentValues();

        contentValues.put("lat", lat);
        contentValues.put("lng", lng);
        contentValues.put("time", time);
        contentValues.put("speed", speed);
        db.insert("ROOTDATA", null, contentValues);

    }

    /**
     * Only changes playDelay; both running loops read the field each time they repost, so the new
     * speed applies from their next run.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.low:
                        // Slow: one simulated minute per second.
                        playDelay = 1000;
                        break;
                    case R.id.fast:
                        // Fast: ten simulated minutes per second.
                        playDelay = 100;
                        break;
                    case R.id.medium:
                        // Medium: two simulated minutes per second.
                        playDelay = 500;
                        break;
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Turns a minute-of-day count into HH:mm. For 90, hours is 1.5, the hour text "01.5" is cut to
     * "01", and the fraction ".5" becomes 0.5, then 30 minutes, giving "01:30". For 605, hours is
     * about 10.083, the hour text is cut to "10", and 0.083 × 60 rounds to 5, padded to "05",
     * giving "10:05".
     */
    private String progressTime(int progress) {


        double hours = progress / 60.0;

        NumberFormat formatter = DecimalFormat.getInstance();
        formatter.setMaximumFractionDigits(0);
        String formatterMin;
        // Hours below 10 get a leading zero so the first two characters are the hour digits before
        // the cut at the end.
        String formatterHr = hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours);

        // the fractional part of the value is turned into the two-digit part after the colon
        String fractionText = String.valueOf(hours);
        fractionText = fractionText.substring(fractionText.lastIndexOf("."));
        // Appending "0" keeps the text parseable. A whole hour such as "1.0" gives ".00", which
        // parses to 0 and leads to "00" minutes.
        double fraction = Double.parseDouble(fractionText + "0");
        double minutes = 0;
        if (fraction > 0) {
            minutes = fraction * 60;

            formatter.setMaximumFractionDigits(0);
            // The formatter rounds to whole minutes, so any value below 9.5 formats as a single
            // digit and gets a leading zero.
            formatterMin = minutes < 9.5 ? "0" + formatter.format(minutes) : formatter.format(minutes);
        } else {
            formatterMin = "00";
        }

        // Keeps only the two hour digits and drops the decimal part left by String.valueOf.
        formatterHr=formatterHr.substring(0,2);
        return formatterHr+":"+formatterMin;
    }

    /**
     * Draws the thumb layout with the given text into a bitmap sized to its unconstrained
     * measurement, then wraps it as a drawable for SeekBar.setThumb.
     */
    public Drawable getThumb(String progress) {
        View thumbView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_seekbar_thumb, null, false);
        TextView tvProgress = thumbView.findViewById(R.id.tvProgress);
        tvProgress.setText("" + progress);

        thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());
        thumbView.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    private void initUi() {
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        // The map fragment is a child of this fragment's layout; getMapAsync hands over the map
        // later through onMapReady.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the vehicle list; the presenter answers through setSpinnerdata, which then
        // requests the route.
        presenter.getvehicle();
        speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showPopup(v);
            }
        });
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play clicks do nothing until a route is on the map.
                if (isRootShowing) {
                    if (isPlaying) {
                        play.setImageResource(R.drawable.ic_trans_play);
                        // Pausing clears only the tick loop here. The map loop in handler stays
                        // posted and keeps querying the same minute, because progress no longer
                        // changes.
                        seekBarHandler.removeCallbacksAndMessages(null);
                        isPlaying = false;
                    } else {
                        play.setImageResource(R.drawable.ic_trans_pause);
                        isPlaying = true;
                        // Pressing play after the end of the day restarts from midnight.
                        if (progress >= 24 * 60) {
                            progress = 0;
                            seekBar.setProgress(progress);
                        }

                        // Clearing both handlers first removes loops left from an earlier press,
                        // so only one pair of loops is queued.
                        if(seekBarHandler!=null){
                            seekBarHandler.removeCallbacksAndMessages(null);
                        }
                        if(handler!=null){
                            handler.removeCallbacksAndMessages(null);
                        }




                        seekBarHandler = new Handler();
                        // Tick loop: each run moves the seek bar one minute forward, then reposts
                        // itself after the current playDelay.
                        seekBarHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                interval = interval + 1;
                                if (seekBar != null) {
                                    seekBar.setProgress(interval);
                                } else {
                                    // seekBar becomes null once ButterKnife unbinds the views;
                                    // ticks pending at that point are dropped.
                                    seekBarHandler.removeCallbacksAndMessages(null);
                                }
                                seekBarHandler.postDelayed(this, playDelay);


                            }
                        }, playDelay);

                        // Installed on every play press. It keeps progress, interval, the start
                        // label and the thumb in step with the bar, whether the change came from
                        // the tick loop or from a drag.
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onProgressChanged(SeekBar seek, int progresss, boolean fromUser) {
                                progress = progresss;
                                seek.setTag(progress);
                                start.setText(progressTime(progress));
                                // Set the seek bar thumb drawable
                                Drawable thumb = getThumb("");
                                seek.setThumb(thumb);
                                seek.setProgress(progress);
                                interval = progress;

                                if(seekBarHandler!=null){
                                    // Reaching 1440 minutes stops both loops and shows the play
                                    // icon again.
                                    if (progress >= 24 * 60) {
                                        seekBarHandler.removeCallbacksAndMessages(null);
                                        if(handler!=null){
                                            handler.removeCallbacksAndMessages(null);
                                        }

                                        play.setImageResource(R.drawable.ic_trans_play);
                                        isPlaying = false;
                                    }
                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seek) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seek) {
                            }
                        });

                        // Map loop: each run looks up the stored row for the current minute, moves
                        // the vehicle marker there, then reposts itself after playDelay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                // Matches rows whose stored HH:mm equals the current progress;
                                // progress 605, for example, looks for "10:05". A minute with no
                                // stored point returns no rows.
                                cursor = db.rawQuery("SELECT *FROM ROOTDATA where time = ? ", new String[]{progressTime(progress)});

                                // When playback reaches the route's end minute, the start, end and
                                // halt markers are added again.
                                if (progressTime(progress).equals(convertdate(routeDatas.getEndTime()))) {
                                    Log.e("time " + progressTime(progress), "" + convertdate(routeDatas.getEndTime()));
                                    setHaltpoints();
                                }


                                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                    do {
                                        // Only one vehicle marker is kept: the previous one is
                                        // removed before the new one is added.
                                        removeExistingMarkers();
                                        // The first matched row has no earlier point to take a
                                        // bearing from, so it only sets preLat and preLong and no
                                        // marker is drawn.
                                        if (preLat != null) {
                                            // Columns 2 and 3 of the row are read as latitude and
                                            // longitude; column 5 is read further down as speed.
                                            bearing = bearingBetweenLocations(
                                                    new LatLng(Double.parseDouble(preLat), Double.parseDouble(preLong))
                                                    , new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3)))
                                            );
                                            // The drawable is picked by the presenter's icon code,
                                            // with a generic marker for any other code. Every
                                            // branch uses the same position, anchor, rotation and
                                            // flat setting.
                                            if (presenter.getIcon().equals("5")) {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bike_new))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            } else if (presenter.getIcon().equals("1")) {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_trans))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            } else if (presenter.getIcon().equals("4")) {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_disc))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            } else if (presenter.getIcon().equals("3")) {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            } else if (presenter.getIcon().equals("2")) {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_small_disc))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            } else {
                                                marker = mMap.addMarker(new MarkerOptions()
                                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_ending_small_disc))
                                                        .position(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))))
                                                        .anchor(0.5f, 0.5f)
                                                        .title("")
                                                        .rotation(bearing)
                                                        .flat(true)
                                                );
                                            }
                                            // The first marker placed zooms to 15; later ones only
                                            // pan so the vehicle stays centered at the current
                                            // zoom.
                                            if (!isFirstTime) {
                                                AppLogger.e("its running");
                                                List<LatLng> latLngList = new ArrayList<>();
                                                latLngList.add(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3)))));
                                            } else {
                                                AppLogger.e("not running");
                                                List<LatLng> latLngList = new ArrayList<>();
                                                latLngList.add(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))));
                                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(cursor.getString(2)), Double.parseDouble(cursor.getString(3))), 15.0f));
                                            }
                                            isFirstTime = false;

                                            // A null, empty or "0" speed is shown as 0 km/h.
                                            if (cursor.getString(5) != null && !cursor.getString(5).isEmpty() && !cursor.getString(5).equals("0")) {
                                                tvLocation.setText("Speed : " + cursor.getString(5) + " Km/h \nTime : " + start.getText());
                                            } else {
                                                tvLocation.setText("Speed : " + 0 + " km/h" + "\nTime : " + start.getText());
                                            }


                                        }
                                        // Kept so the next row's bearing is taken from this point.
                                        preLat = cursor.getString(2);
                                        preLong = cursor.getString(3);


                                        // Moves the index through totallatLngList and stops it at
                                        // the last element.
                                        if (i < totallatLngList.size() - 1) {
                                            i = i + 1;

                                            if (totallatLngList.get(i).getTime().equals("" + String.valueOf(totallatLngList.get(totallatLngList.size() - 1)))) {
                                                setHaltpoints();
                                            }
                                        }
                                        // Once the index reaches the last stored point, pending
                                        // map-loop runs are removed.
                                        if (i == totallatLngList.size() - 1) {
                                            handler.removeCallbacksAndMessages(null);
                                        }
                                    } while (cursor.moveToNext());
                                } else {
                                    // A minute without stored data still updates the displayed
                                    // time, with speed shown as 0.
                                    tvLocation.setText("Speed : " + 0 + " km/h" + "\nTime : " + start.getText());
                                }
                                // Closed on every run; the next run opens a fresh cursor.
                                cursor.close();
                                handler.postDelayed(this, playDelay);
                            }
                        }, playDelay);

                    }

                }


            }
        });
    }

    /**
     * Runs the seek bar tick loop. A new one is created on every play press, so it is null until
     * the first press.
     */
    Handler seekBarHandler;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(seekBarHandler!=null){
            seekBarHandler.removeCallbacksAndMessages(null);
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        Log.e("distroii", "distroiiii");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("ssss", "pause");
    }

    @Override
    public void setRoot(String vId) {
        presenter.routeApi(vId, getServerDate(calendar.getTime()));
    }

    /**
     * Moves the marker through directionPoint, one point per frame, posting every 16 ms until 30
     * seconds have passed since the start. Once the points run out the marker stays on the last
     * one while frames continue, and when the time is up the marker is left visible.
     */
    private static void animateMarker(final GoogleMap googleMap, final Marker marker,
                                      final List<LatLng> directionPoint,
                                      final boolean hideMarker) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        googleMap.getProjection();
        final float duration = 30000.0f;
        final LinearInterpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            int i = 0;

            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Linear interpolation of elapsed time over duration, so t reaches 1 after 30000
                // ms.
                float t = interpolator.getInterpolation(elapsed
                        / duration);
                if (i < directionPoint.size()) {
                    LatLng target = directionPoint.get(i);
                    marker.setPosition(target);
                }
                ++i;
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
     * Reverse-geocodes one address on the calling thread. Returns "" when the fragment is
     * detached, "no location" when the geocoder finds nothing, and the previous mLoc value when
     * the lookup throws.
     */
    private String getLocation(String latit, String longi) {

        if (getActivity() == null) {
            return "";
        }
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addressesList = geocoder.getFromLocation(Double.valueOf(latit), Double.valueOf(longi), 1);
            if (addressesList != null && addressesList.size() > 0) {
                mLoc = addressesList.get(0).getAddressLine(0);
            } else {
                mLoc = "no location";
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return mLoc;
    }

    /**
     * Cuts a "yyyy-MM-dd HH:mm:ss" timestamp to "HH:mm", so a time part of 14:05:37 becomes
     * "14:05"; input that does not parse gives "". This is the same format progressTime produces
     * and ROOTDATA stores.
     */
    private String convertdate(String inputDate) {
        Date date;
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat newSpf = new SimpleDateFormat("HH:mm");
        String newDateString = "";
        try {
            date = spf.parse(inputDate);
            newDateString = newSpf.format(date);
        } catch (ParseException e) {
        }
        return newDateString;


    }

    /**
     * compareTo returns 0 exactly when the two strings are equal, so the result is true only for
     * identical text; a null time1 throws.
     */
    private boolean isTimeEquals(String time1, String time2) {
        if (time1.compareTo(time2) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Initial great-circle bearing from the first point to the second, in degrees clockwise from
     * north within [0, 360). From (0, 0) to (0, 1), y is positive and x is 0, so atan2 gives 90
     * (east). From (0, 0) to (1, 0), y is 0 and x is positive, giving 0 (north).
     */
    private float bearingBetweenLocations(LatLng latLng1, LatLng latLng2) {
        // A five-digit value of pi converts degrees to radians for the trigonometry below.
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
        // Shifts atan2's range of -180 to 180 into 0 to 360, so -90 becomes 270.
        brng = (brng + 360) % 360;

        return Float.parseFloat(String.valueOf(brng));
    }

    /**
     * Removes only the moving vehicle marker; route, start, end and halt markers stay on the map.
     */
    private void removeExistingMarkers() {
        if (marker != null) {
            marker.remove();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null; hideLoadingIndicator and the tick loop check for
        // that.
        unbinder.unbind();
    }

    /**
     * clear removes every marker and polyline, including the route and halt markers.
     */
    private void clearMap() {
        if (mMap != null)
            mMap.clear();
    }

    /**
     * Previous played point, held as strings; null until the first matched row of playback.
     */
    private String preLat;
    private String preLong;


    @Override
    public void setRouteData(RouteData routeData, String date) {
        if (mMap == null) {
            pendingRoute = routeData; // the map comes later: onMapReady shows the route
            return;
        }
        routeDatas = routeData;
        // Playback of the new route starts at minute 0.
        progress = 0;
        seekBar.setProgress(0);
        clearMap();
        String startlatitude = routeData.getStartLatitude();
        String startlongitude = routeData.getStartLongitude();
        String strasttime = routeData.getStartTime();
        String strendime = routeData.getEndTime();
        String endlatitude = routeData.getEndLatitude();
        String endlongitude = routeData.getEndLongitude();
        String strdistance = routeData.getDistance();
        Location startpoint = new Location("");
        startpoint.setLatitude(Double.valueOf(startlatitude));
        startpoint.setLongitude(Double.valueOf(startlongitude));
        Location endpoint = new Location("");
        endpoint.setLatitude(Double.valueOf(endlatitude));
        endpoint.setLongitude(Double.valueOf(endlongitude));

        // Both lookups run on the calling thread; when a lookup fails or finds nothing, the
        // address text is empty.
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        try {
            List<Address> addressesList = geocoder.getFromLocation(Double.valueOf(startlatitude), Double.valueOf(startlongitude), 1);
            if (addressesList != null && addressesList.size() > 0) {
                startloc = addressesList.get(0).getAddressLine(0);
            } else {
                startloc = "";
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            startloc = "";
        }

        try {
            List<Address> addressesList = geocoder.getFromLocation(Double.valueOf(endlatitude), Double.valueOf(endlongitude), 1);
            if (addressesList != null && addressesList.size() > 0) {
                endloc = addressesList.get(0).getAddressLine(0);
            } else {
                endloc = "";
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            endloc = "";
        }

        if (routeData.getLatlongs().size() > 0) {
            List<Latlong> totallatlngList = routeData.getLatlongs();
            db = openHelper.getWritableDatabase();
            // Old rows are deleted so the playback query finds only this route's points.
            db.execSQL("delete from ROOTDATA");
            // Stops at the second-last point because each step draws a segment to the next point,
            // so the last point only ends the final segment and is never stored. For 5 points it
            // draws segments 0-1 through 3-4 and considers points 0 to 3 for storage.
            for (int i = 0; i < totallatlngList.size() - 1; i++) {
                Latlong srcLatLng = totallatlngList.get(i);

                // store a point only when its minute differs from the last stored one
                if (totallatLngList.size() > 0) {
                    // Compares minute-cut times. Points at 10:00:05, 10:00:40 and 10:01:10 become
                    // 10:00, 10:00 and 10:01, so the second one is skipped.
                    if (!convertdate(totallatlngList.get(i).getTime()).equals(totallatLngList.get(totallatLngList.size() - 1).getTime())) {
                        InsertData(totallatlngList.get(i).getLatitude(), totallatlngList.get(i).getLongitude(), convertdate(totallatlngList.get(i).getTime()), totallatlngList.get(i).getSpeed());
                        latlongs = new Latlongs();
                        latlongs.setLatitude(totallatlngList.get(i).getLatitude());
                        latlongs.setLongitude(totallatlngList.get(i).getLongitude());
                        latlongs.setTime(convertdate(totallatlngList.get(i).getTime()));
                        latlongs.setSpeed(totallatlngList.get(i).getSpeed());
                        totallatLngList.add(latlongs);

                    }
                } else {
                    // With nothing stored yet, the point is stored without comparison.
                    InsertData(totallatlngList.get(i).getLatitude(), totallatlngList.get(i).getLongitude(), convertdate(totallatlngList.get(i).getTime()), totallatlngList.get(i).getSpeed());
                    latlongs = new Latlongs();
                    latlongs.setLatitude(totallatlngList.get(i).getLatitude());
                    latlongs.setLongitude(totallatlngList.get(i).getLongitude());
                    latlongs.setTime(convertdate(totallatlngList.get(i).getTime()));
                    latlongs.setSpeed(totallatlngList.get(i).getSpeed());
                    totallatLngList.add(latlongs);

                }
                Latlong destLatLng = totallatlngList.get(i + 1);
                LatLng src = new LatLng(Double.valueOf(srcLatLng.getLatitude()), Double.valueOf(srcLatLng.getLongitude()));
                LatLng dest = new LatLng(Double.valueOf(destLatLng.getLatitude()), Double.valueOf(destLatLng.getLongitude()));

                // Adds one polyline per segment, and the field keeps only the last one; geodesic
                // draws each segment along the earth's curve.
                polyline = mMap
                        .addPolyline(new
                                PolylineOptions()
                                .add(new LatLng(src.latitude, src.longitude),
                                        new LatLng(dest.latitude, dest.longitude))
                                .color(getResources().getColor(R.color.colorPrimary))
                                .width(12).geodesic(true));


            }

            LatLng startpos = new LatLng(Double.valueOf(totallatlngList.get(0).getLatitude()), Double.valueOf(totallatlngList.get(0).getLongitude()));
            // The middle point is at index (size - 1) / 2, which is index 3 for 7 points; together
            // with the start and end it sets the camera bounds.
            LatLng middlepos = new LatLng(Double.valueOf(totallatlngList.get((totallatlngList.size() - 1) / 2).getLatitude()), Double.valueOf(totallatlngList.get((totallatlngList.size() - 1) / 2).getLongitude()));
            LatLng endpos = new LatLng(Double.valueOf(totallatlngList.get(totallatlngList.size() - 1).getLatitude()), Double.valueOf(totallatlngList.get(totallatlngList.size() -1).getLongitude()));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(startpos);
            builder.include(middlepos);
            builder.include(endpos);

            // Fits the bounds into a 200 by 200 px area with 3 px padding.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), 200, 200, 3);
            mMap.moveCamera(cameraUpdate);
            mMap.animateCamera(cameraUpdate);
        }
        // Markers are added even when the route has no points, using routeDatas' start and end
        // coordinates.
        setHaltpoints();

        // Enables the play button.
        isRootShowing = true;
        showDetailView();

    }

    /**
     * Adds start, end and halt markers from routeDatas, then installs a click listener that picks
     * the info window content by which of these markers was tapped. Each call adds a new set of
     * markers and replaces the listener, which compares only against this call's markers. Needs
     * routeDatas and mMap to be set.
     */
    private void setHaltpoints() {
        String strstartlat = routeDatas.getStartLatitude();
        String startlon = routeDatas.getStartLongitude();
        String stime = routeDatas.getStartTime();
        String eTime = routeDatas.getEndTime();
        String endlat = routeDatas.getEndLatitude();
        String endlon = routeDatas.getEndLongitude();
        String distance = routeDatas.getDistance();

        final Marker startmaker = mMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_start_small))
                .position(new LatLng(Double.valueOf(strstartlat), Double.valueOf(startlon))));

        final Marker endmaker = mMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_trans_end_small))
                .position(new LatLng(Double.valueOf(endlat), Double.valueOf(endlon))));


        final List<Halt> halts = routeDatas.getHalts();

        // haltmarker is rebuilt only when the route has halts.
        if (halts.size() > 0) {
            haltmarker = new Marker[halts.size()];
            for (int j = 0; j < halts.size(); j++) {
                Halt haltPoints = halts.get(j);
                String hltlat = haltPoints.getHaltLatitude();
                String hltlon = haltPoints.getHaltlongitude();
                String hltstime = haltPoints.getHaltStart();
                String ent = haltPoints.getHet();


                haltmarker[j] = mMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_black_small))
                        .position(new LatLng(Double.valueOf(hltlat), Double.valueOf(hltlon))));
            }
        }


        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.equals(startmaker)) {
                    // The adapter is set before showInfoWindow below, so the window renders this
                    // marker's title, time and address.
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("Start location", "Time : ", stime, "Location :", startloc, getActivity()));


                } else if (marker.equals(endmaker)) {
                    mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter("End location", "Time : ", eTime, "Location :", endloc, getActivity()));
                }

                for (int i = 0; i < halts.size(); i++) {
                    if (marker.equals(haltmarker[i])) {
                        // Halt titles count from 1, so the first halt shows "VehicleDetailsHalt1".
                        String inf = "VehicleDetailsHalt" + (i + 1);
                        mMap.setInfoWindowAdapter(new MarkerInfoSEWindowAdapter(inf, "Start time : ", halts.get(i).getHaltStart(), "End time :", halts.get(i).getHet(), getActivity()));

                    }
                }
                marker.showInfoWindow();

                // Returning true consumes the click, so the map skips its default marker handling;
                // the info window is opened explicitly above.
                return true;
            }
        });
    }

    private void showDetailView() {

        detailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSpinnerdata(GetVehicleModel vModel) {
        vehiclemodel = vModel;
        final List<String> vehicleList = new ArrayList<>();


        if (vModel.getData() != null && vModel.getData().size() > 0) {
            int count = vModel.getData().size();


            for (int i = 0; i < count; i++) {
                vehicleList.add(vModel.getData().get(i).getVehicleNumber());
                AppLogger.d("value   " + vModel.getData().get(i).getId() + "    " + vehicleId);
                // Ids are compared as text because vehicleId comes from the fragment arguments as
                // a string.
                if (String.valueOf(vModel.getData().get(i).getId()).equals(vehicleId)) {
                    index = i;
                    AppLogger.d("success   " + vModel.getData().get(i).getId() + "    " + this.vehicleId);
                    AppLogger.d("index :" + index);
                    if (mMap != null)
                        mMap.clear();
                }
            }
        }

        // Creating adapter for spinner
        presenter.routeApi(vehicleId,AppConstants.sdfServerDate.format(calendar.getTime()));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, vehicleList);
        selectVehicleSpinner.setAdapter(dataAdapter);

         // Set after the adapter so the index refers to the new list.
         selectVehicleSpinner.setSelectedIndex(index);
        selectVehicleSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                index = position;

                if (vehiclemodel != null) {

                    // Reads the captured vModel parameter; after this call it is the same object
                    // as the vehiclemodel field.
                    vehicleId = String.valueOf(vModel.getData().get(position).getId());
                    vehicleNo = vModel.getData().get(position).getVehicleNumber();
                    presenter.getVehicleIcon(vehicleId);
                    presenter.routeApi(vehicleId, getServerDate(calendar.getTime()));

                }

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.mapstyle_uber);
        mMap.setMapStyle(style);
        if (pendingRoute != null) {
            setRouteData(pendingRoute, getServerDate(calendar.getTime()));
        }
    }


    @OnClick(R.id.calendarIv)
    public void onViewClicked() {
        // The picker reports the chosen date through onDateSet.
        showPickerDialog("date");

    }

    @Override
    public void onDateSet(String date) {

        try {
            calendar.setTime(AppConstants.sdfServerDate.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        presenter.routeApi(vehicleId, date);
    }

    private void showPickerDialog(String dateType) {
        DatePickerFragment historyPicker = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, dateType, "", true);
        // This fragment receives the result as the picker's DatePickerListener.
        historyPicker.setListener(this);
        historyPicker.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingIndicator() {
        // The presenter can answer after the views are unbound, so the bar is checked for null.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearDatas() {
        pendingRoute = null;
        if (mMap != null)
            mMap.clear();
        detailLayout.setVisibility(View.GONE);

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Releases the host so it is not held after detach.
        mListener = null;
    }

}
