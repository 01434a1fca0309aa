// Stand-in for Google Maps' Dot (Play services don't run under Robolectric): a dot in a line's stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {

    public Dot() {
    }
}
