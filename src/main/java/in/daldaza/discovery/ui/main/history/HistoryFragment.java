/*
 * Shows one vehicle's location history on a Google map with speed, time and ignition details, and
 * lets the user switch vehicle from a spinner or pick a date and time. The fragment builds a
 * HistoryPresenter in onCreate and asks it in onViewCreated for the vehicle icon, the history
 * record and the vehicle list. Results come back through the HistoryContract.View callbacks. Map
 * readiness and history data arrive independently, so a record that comes before the map is held
 * in historyData and drawn by onMapReady. The calendar field holds the date-time that every
 * history request uses: the pickers change it, while a spinner change reuses it with a new
 * vehicle.
 */
package in.daldaza.discovery.ui.main.history;

import android.content.Context;
import android.os.Bundle;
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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jaredrummler.materialspinner.MaterialSpinner;

import in.daldaza.discovery.R;
import in.daldaza.discovery.app.AppConstants;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.local.DbManager;
import in.daldaza.discovery.data.model.getvehicle.GetVehicleModel;
import in.daldaza.discovery.data.model.history.HistoryData;
import in.daldaza.discovery.data.pref.PreferenceManager;
import in.daldaza.discovery.data.remote.ApiManger;
import in.daldaza.discovery.ui.base.BaseFragment;
import in.daldaza.discovery.utils.AppLogger;
import in.daldaza.discovery.utils.DatePickerFragment;
import in.daldaza.discovery.utils.TTextViewSfUiText;
import in.daldaza.discovery.utils.TimePickerDialogFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryContract.View, OnMapReadyCallback, TimePickerDialogFragment.OnTimeListener, DatePickerFragment.DatePickerListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.detailLayout)
    CardView detailLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.selectVehicleSpinner)
    MaterialSpinner selectVehicleSpinner;
    @BindView(R.id.selectVehicleLayout)
    CardView selectVehicleLayout;
    @BindView(R.id.speedTv)
    TTextViewSfUiText speedTv;
    @BindView(R.id.timeTv)
    TTextViewSfUiText timeTv;
    @BindView(R.id.ignitionIv)
    ImageView ignitionIv;
    @BindView(R.id.calendarIv)
    ImageView calendarIv;
    Unbinder unbinder;
    private HistoryPresenter presenter;
    private GoogleMap mMap;
    private String vehicleNo;
    private String vehicleId;
    private TextView toolbarTextView;
    private Toolbar toolbar;
    private Marker marker;
    private LinearLayout reportlinearLayout;
    /**
     * Date-time sent with every history request; it starts at the moment the fragment is created
     * and is changed only by onSetTime.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Spinner position of the current vehicle; setSpinnerdata sets it from vehicleNo, and the
     * spinner listener updates it on each selection.
     */
    private int index=0;
    private GetVehicleModel vehiclemodel;
    /**
     * Last history record received while mMap was still null, replayed by onMapReady; clearDatas
     * drops it.
     */
    private HistoryData historyData;


    public HistoryFragment() {
    }


    /**
     * Packs the vehicle number (param1) and vehicle id (param2) into the arguments that onCreate
     * reads back; without them the toolbar title and the first requests get null.
     */
    public static HistoryFragment newInstance(String param1, String param2) {
        HistoryFragment fragment = new HistoryFragment();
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

        // The presenter is built here, before onCreateView, so it already exists when
        // onViewCreated starts the first requests.
        presenter = new HistoryPresenter(DataRepository.getInstance(ApiManger.getInstance(),
                DbManager.getInstance(getContext()),
                PreferenceManager.getInstance()), this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        initUi();
        return view;

    }

    /**
     * Looks up the toolbar title and report layout in the host activity rather than in this
     * fragment's view, so the activity layout must contain those ids. The title starts as the
     * vehicle number from the arguments. getMapAsync returns at once, and onMapReady runs later.
     */
    private void initUi() {
        toolbar = getActivity().findViewById(R.id.toolbar);
        reportlinearLayout = getActivity().findViewById(R.id.reportlayout);
        toolbarTextView = getActivity().findViewById(R.id.toolbarhead);
        toolbarTextView.setText(vehicleNo);
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires three independent requests: the vehicle icon, the history record for the
        // calendar's current value, and the vehicle list for the spinner.
        presenter.getVehicleIcon(vehicleId, "", null);
        presenter.historyApi(vehicleId, AppConstants.sdfServerDateTime.format(calendar.getTime()));
        presenter.getvehicle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unbinding sets every bound view field to null, so callbacks that arrive after this point
     * find those fields empty.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Fills the detail card and moves the single marker to the record's position. Each field is
     * applied only when it is non-null, so a record with no speed keeps the previous speed text.
     * Example: a speed of 40 shows as 40 followed by the kmph string.
     */
    @Override
    public void setHistoryData(HistoryData data) {
        if (mMap == null) {
            historyData = data; // the map comes later: onMapReady shows it
            return;
        }
        if (data.getSpeed() != null) {
            speedTv.setText(data.getSpeed() + getString(R.string.kmph));
        }

        if (data.getDate() != null) {
            timeTv.setText(data.getDate());
        }

        if (data.getIgnition() != null) {
            if (data.getIgnition()) {
                ignitionIv.setImageResource(R.drawable.ic_ignon);
            } else {
                ignitionIv.setImageResource(R.drawable.ic_ignoff);
            }
        }

        if (data.getLatitude() != null && data.getLongitude() != null) {
            // Both latitude and longitude must be present; placing the marker also recentres the
            // camera on them.
            setupMarker(new LatLng(Double.valueOf(data.getLatitude()), Double.valueOf(data.getLongitude())));

        }

        showDetailLayout();


    }

    /**
     * Fills the vehicle spinner from the list and selects the entry whose number equals vehicleNo.
     * If several numbers match, the last one wins; if none matches, index keeps its earlier value
     * (0 at first). Example: numbers A, B, C with vehicleNo B give index 1.
     */
    @Override
    public void setSpinnerdata(final GetVehicleModel vehicleModel) {
        AppLogger.d("index :"+index);


        this.vehiclemodel=vehicleModel;
        List<String> spinnerDatas = new ArrayList<>();
        if (vehicleModel.getData() != null && vehicleModel.getData().size() > 0) {
            for (int i=0;i<vehicleModel.getData().size();i++) {

                spinnerDatas.add(vehicleModel.getData().get(i).getVehicleNumber());
                if (vehicleModel.getData().get(i).getVehicleNumber().equals(vehicleNo)){
                    index=i;
                    AppLogger.d("index :"+index);
                }
            }
        }
        presenter.historyApi(vehicleId, AppConstants.sdfServerDateTime.format(calendar.getTime()));

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, spinnerDatas);
        selectVehicleSpinner.setAdapter(spinnerArrayAdapter);
        selectVehicleSpinner.setSelectedIndex(index);

        // On a selection, the vehicle id and number are taken from the same list position. History
        // is then reloaded for the unchanged calendar time, and the toolbar title follows the new
        // number.
        selectVehicleSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
               index=position;
                if (vehiclemodel != null) {
                    HistoryFragment.this.vehicleId = String.valueOf(vehicleModel.getData().get(position).getId());
                    vehicleNo=vehicleModel.getData().get(position).getVehicleNumber();
                    presenter.historyApi(vehicleId, AppConstants.sdfServerDateTime.format(calendar.getTime()));
                    if (toolbarTextView !=null){
                        toolbarTextView.setText(vehicleNo);
                    }
                }

            }
        });







    }

    /**
     * Keeps at most one marker on the map. The previous marker is removed before the new one is
     * added, centred on the point, and the camera jumps to it at zoom 12 without animation.
     */
    private void setupMarker(LatLng latLng) {
        removeExistingMarkers();
        marker = mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_primary))
                .position(latLng)
                .anchor(0.5f, 0.5f));

        defaultCameraZoom(latLng, 12.0f);

    }

    private void defaultCameraZoom(LatLng latLng, float zoom) {
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                latLng, zoom));
    }

    private void removeExistingMarkers() {
        if (marker != null) {
            marker.remove();
        }

    }


    /**
     * Stores the map, applies the raw style resource and draws any history record that arrived
     * earlier; from here on, setHistoryData draws straight away.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(getActivity(),
                R.raw.mapstyle_uber);
        mMap.setMapStyle(mapStyleOptions);
        if (historyData != null) {
            setHistoryData(historyData);
        }
    }


    /**
     * The calendar icon starts a two-step pick: the date picker calls onDateSet, which opens the
     * time picker, which in turn calls onSetTime.
     */
    @OnClick(R.id.calendarIv)
    public void onViewClicked() {
        showPickerDialog("date");

    }

    /**
     * Joins the picked time and date into one string, parses it with the server date-time format
     * and reloads history for that moment. If parsing fails, the exception is only printed and the
     * request goes out with the calendar's previous value, formatted through getServerDateTime.
     */
    @Override
    public void onSetTime(String time, String dateFin) {


        try {
            calendar.setTime(AppConstants.sdfServerDateTime.parse(time + " " + dateFin));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        presenter.historyApi(vehicleId, getServerDateTime(calendar.getTime()));
    }

    /**
     * The picked date is handed to the time picker, so onSetTime receives it back together with
     * the time.
     */
    @Override
    public void onDateSet(String date) {


        TimePickerDialogFragment timePicker = TimePickerDialogFragment.newTimePickerInstance("", date);
        timePicker.setListener(this);
        timePicker.show(getChildFragmentManager(), "timePicker");


    }

    /**
     * The type string is passed to DatePickerFragment along with the history tag, and this
     * fragment is registered for the result.
     */
    private void showPickerDialog(String type) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newDatePickerInstance(AppConstants.TAG_HISTORY, type, "", true);
        datePickerFragment.setListener(this);
        datePickerFragment.show(getChildFragmentManager(), "datePicker");
    }

    @Override
    public void showLoadingIndicator() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The null check covers a request that finishes after onDestroyView, when unbinding has
     * already set progressBar to null.
     */
    @Override
    public void hideLoadingIndicator() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }

    private void showDetailLayout() {
        detailLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Resets the screen after an empty or failed response. The cached record is dropped so
     * onMapReady will not redraw it, the map loses its marker and all other overlays, and the
     * detail card is hidden.
     */
    @Override
    public void clearDatas() {
        historyData = null;
        if (mMap != null) {
            mMap.clear();
        }
        detailLayout.setVisibility(View.GONE);
    }
}
