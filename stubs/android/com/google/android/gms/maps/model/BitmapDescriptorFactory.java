// Stand-in for Google Maps' BitmapDescriptorFactory (Play services don't run under Robolectric): icons by resource id.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Needs no map initialization first, unlike Google Maps, which throws in that case.
        return new BitmapDescriptor(resourceId);
    }
}
