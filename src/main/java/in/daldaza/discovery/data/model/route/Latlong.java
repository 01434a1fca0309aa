/*
 * One point of a route track, decoded by Gson from the "latlongs" array of RouteData: time, speed
 * and coordinates as strings. There are no setters, so the values come only from the JSON.
 */
package in.daldaza.discovery.data.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Latlong {

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("speed")
    @Expose
    private String speed;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getTime() {
        return time;
    }

    public String getSpeed() {
        return speed;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
