// Stand-in for Google Maps' OnMapReadyCallback (Play services don't run under Robolectric): receives the map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
