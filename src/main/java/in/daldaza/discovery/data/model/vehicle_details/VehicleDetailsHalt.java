/*
 * Holds one halt entry for a vehicle as Gson maps it from JSON: a start value, coordinates,
 * distances and a het string. The accessors only get and set fields, and all formatting or parsing
 * happens in the caller.
 */
package in.daldaza.discovery.data.model.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDetailsHalt {

    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("haltStart")
    @Expose
    private String haltStart;
    /**
     * The coordinates are primitive doubles, so a missing haltLattitude or haltlongitude key
     * leaves 0.0, which cannot be told apart from a real zero. The key spellings, including the
     * lowercase l in haltlongitude, must match the JSON exactly.
     */
    @SerializedName("haltLattitude")
    @Expose
    private double haltLattitude;
    @SerializedName("haltlongitude")
    @Expose
    private double haltlongitude;
    @SerializedName("het")
    @Expose
    private String het;
    /**
     * Both distance and travel_distance are strings. For example, "12.4" must be parsed before any
     * comparison or sum, and a missing key gives null.
     */
    @SerializedName("travel_distance")
    @Expose
    private String travel_distance;


    public String getTravel_distance() {
        return travel_distance;
    }

    public void setTravel_distance(String travel_distance) {
        this.travel_distance = travel_distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getHaltStart() {
        return haltStart;
    }

    public void setHaltStart(String haltStart) {
        this.haltStart = haltStart;
    }

    public double getHaltLattitude() {
        return haltLattitude;
    }

    public void setHaltLattitude(double haltLattitude) {
        this.haltLattitude = haltLattitude;
    }

    public double getHaltlongitude() {
        return haltlongitude;
    }

    public void setHaltlongitude(double haltlongitude) {
        this.haltlongitude = haltlongitude;
    }

    public String getHet() {
        return het;
    }

    public void setHet(String het) {
        this.het = het;
    }
}
