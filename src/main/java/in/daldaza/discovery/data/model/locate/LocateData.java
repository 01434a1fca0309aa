/*
 * Holds the latest located position of one vehicle as Gson decodes it: time, speed and coordinates
 * as strings, with ignition as a boxed Boolean.
 */
package in.daldaza.discovery.data.model.locate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocateData {

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("speed")
    @Expose
    private String speed;

    /**
     * This is null when the key is absent, so compare it with Boolean.TRUE.equals rather than
     * unboxing it.
     */
    @SerializedName("ignition")
    @Expose
    private Boolean ignition;

    /**
     * The coordinates stay strings, so a caller parses them, e.g. Double.parseDouble("12.97"),
     * which throws on null or non-numeric text.
     */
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
