// Stand-in for Google Maps' CameraUpdateFactory (Play services don't run under Robolectric): builds plain CameraUpdates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    // The camera target is the centre of the bounds; the zoom is left as it was.
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        // Size and padding are ignored here, unlike in Google Maps.
        return new CameraUpdate(bounds.getCenter(), Float.NaN);
    }
}
