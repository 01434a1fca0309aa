/*
 * Route summary for a vehicle, decoded by Gson: start and end times and coordinates, the distance,
 * the ordered Latlong track and the Halt stops along it. Every value is a string except the two
 * lists.
 */
package in.daldaza.discovery.data.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteData {

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("endTime")
    @Expose
    private String endTime;

    /**
     * The endpoints are given separately from the track, so they can still be read when latlongs
     * is empty.
     */
    @SerializedName("startLatitude")
    @Expose
    private String startLatitude;

    @SerializedName("startLongitude")
    @Expose
    private String startLongitude;

    @SerializedName("endLatitude")
    @Expose
    private String endLatitude;

    @SerializedName("endLongitude")
    @Expose
    private String endLongitude;

    /**
     * The distance is text as sent; parse it before adding or comparing distances.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    /**
     * The track points keep the order of the JSON array; the list is null, not empty, when
     * "latlongs" is missing.
     */
    @SerializedName("latlongs")
    @Expose
    private List<Latlong> latlongs;

    /**
     * Halt is resolved from this package, since no import names it; the list is null when "halts"
     * is absent.
     */
    @SerializedName("halts")
    @Expose
    private List<Halt> halts;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public String getEndLatitude() {
        return endLatitude;
    }

    public String getEndLongitude() {
        return endLongitude;
    }

    public String getDistance() {
        return distance;
    }

    public List<Latlong> getLatlongs() {
        return latlongs;
    }

    public List<Halt> getHalts() {
        return halts;
    }
}
