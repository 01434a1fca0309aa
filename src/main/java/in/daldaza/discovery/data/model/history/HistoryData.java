/*
 * One history sample decoded by Gson: date, speed and coordinates are strings and ignition is a
 * boxed Boolean. Parsing them to numbers is left to whoever reads these getters.
 */
package in.daldaza.discovery.data.model.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryData {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("speed")
    @Expose
    private String speed;

    /**
     * This field is boxed, so a reply without "ignition" yields null rather than false, and
     * unboxing it in a condition would then throw NullPointerException.
     */
    @SerializedName("ignition")
    @Expose
    private Boolean ignition;

    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getDate() {
        return date;
    }

    public String getSpeed() {
        return speed;
    }

    public Boolean getIgnition() {
        return ignition;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
