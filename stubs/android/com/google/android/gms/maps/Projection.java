// Stand-in for Google Maps' Projection (Play services don't run under Robolectric): an empty placeholder type.
package com.google.android.gms.maps;

public final class Projection {

    Projection() {
    }
}
