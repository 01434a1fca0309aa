// Stand-in for Google Maps' Marker (Play services don't run under Robolectric): a marker on the in-memory GoogleMap.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

    private final GoogleMap map;
    private final BitmapDescriptor icon;
    private final String title;
    private LatLng position;
    private float rotation;
    private boolean visible = true;
    private View infoWindow;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.position = options.getPosition();
        this.rotation = options.getRotation();
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    // Asks the map's InfoWindowAdapter for the window (getInfoWindow, then getInfoContents) and keeps it.
    public void showInfoWindow() {
        // Asks the adapter even when the marker is hidden, whereas Google Maps shows an info
        // window only for a visible marker.
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        View view = null;
        if (adapter != null) {
            view = adapter.getInfoWindow(this);
            if (view == null) {
                view = adapter.getInfoContents(this);
            }
        }
        infoWindow = view;
    }

    public View getInfoWindow() {
        return infoWindow;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotation() {
        return rotation;
    }
}
