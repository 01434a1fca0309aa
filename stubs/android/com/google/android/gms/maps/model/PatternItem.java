// Stand-in for Google Maps' PatternItem (Play services don't run under Robolectric): one piece of a line's stroke pattern.
package com.google.android.gms.maps.model;

public class PatternItem {

    /**
     * Holds no type or length, which Google Maps' PatternItem carries.
     */
    PatternItem() {
    }
}
