/*
 * Builds a custom info window for map markers from five strings fixed at construction. Because
 * getInfoWindow returns a full view, the map does not call getInfoContents. The marker argument is
 * ignored, so every marker using this adapter shows the same text.
 */
package in.daldaza.discovery.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import in.daldaza.discovery.R;

public class MarkerInfoSEWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context context;
    String title,address,time,first,sec;
    /**
     * The parameter order differs from the field list: title, first, time, sec, address, then the
     * context used for inflating and for colors.
     */
    public MarkerInfoSEWindowAdapter(String title, String first, String time, String sec, String address,Context context){
        this.title=title;
        this.time=time;
        this.address=address;
        this.first=first;
        this.sec=sec;
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // A new view is inflated with no parent on each call, and the map draws the returned view
        // as the whole window.
        View v = LayoutInflater.from(context).inflate(R.layout.infowindow_se_layout, null);
        TextView vehicleNo=v.findViewById(R.id.vehicle_no);
        TextView ign=v.findViewById(R.id.ign_status);
        TextView tvTechStop=v.findViewById(R.id.ign_status_text);
        TextView tvTechStopDesc=v.findViewById(R.id.address);
        TextView tvTechStopDescText=v.findViewById(R.id.address_text);

        // Mapping: title to vehicle_no, time to ign_status, first to ign_status_text, address to
        // address, sec to address_text.
        vehicleNo.setText(title);
        // Each view except ign_status_text is switched to white text; ign_status_text keeps its
        // layout color.
        vehicleNo.setTextColor(context.getResources().getColor(R.color.colorWhite));
        ign.setText(time);
        ign.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvTechStop.setText(first);
        tvTechStopDescText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvTechStopDesc.setText(address);
        tvTechStopDesc.setTextColor(context.getResources().getColor(R.color.colorWhite));
        tvTechStopDescText.setText(sec);
        tvTechStopDesc.setTextColor(context.getResources().getColor(R.color.colorWhite));



        return v;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
