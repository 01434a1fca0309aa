// Stand-in for Google Maps' Polyline (Play services don't run under Robolectric): a line on the in-memory GoogleMap.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<LatLng> points;
    private final int color;
    private final float width;
    private final boolean geodesic;
    private final List<PatternItem> pattern;

    public Polyline(PolylineOptions options) {
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.width = options.getWidth();
        this.geodesic = options.isGeodesic();
        this.pattern = options.getPattern();
    }

    public List<LatLng> getPoints() {
        // Returns the held list itself, so changes to it change this line's points, whereas Google
        // Maps returns a copy of the points.
        return points;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }
}
