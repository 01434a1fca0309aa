/*
 * Builds a marker info window showing a vehicle name, ignition state, speed, time and location,
 * all fixed at construction. getInfoWindow returns the whole view, so getInfoContents is not used.
 * The marker argument is ignored, so each marker with this adapter shows the same values.
 */
package in.daldaza.discovery.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;
    private final String name, speed, time, loc;
    private final boolean ign;

    public MarkerInfoWindowAdapter(String name, boolean ign, String speed, String time, String loc, Context context) {
        this.name = name;
        this.ign = ign;
        this.speed = speed;
        this.time = time;
        this.loc = loc;
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A new view is inflated without a parent each time the window is shown.
        View v = LayoutInflater.from(context).inflate(R.layout.infowindow_layout, null);
        TextView vehicleNo = v.findViewById(R.id.vehicle_no);
        TextView ignStatus = v.findViewById(R.id.ign_status);
        TextView tvSpeed = v.findViewById(R.id.speed);
        TextView tvTime = v.findViewById(R.id.time);
        TextView address = v.findViewById(R.id.address);
        vehicleNo.setText(name);
        tvTime.setText(time);
        // The ignition flag becomes "ON" when true and "OFF" when false.
        if (ign)
            ignStatus.setText("ON");
        else ignStatus.setText("OFF");
        tvSpeed.setText(speed);
        address.setText(loc);


        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
