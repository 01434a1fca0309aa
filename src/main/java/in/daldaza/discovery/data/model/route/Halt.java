/*
 * Holds one halt on a route as Gson reads it from JSON: when it started, where it was, and the
 * "het" value, all as Strings.
 */
package in.daldaza.discovery.data.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Halt {


    @SerializedName("haltStart")
    @Expose
    private String haltStart;
    /**
     * Latitude and longitude arrive as text, so placing the halt on a map needs parsing first,
     * with null handled before that; for example, Double.parseDouble("12.5") gives 12.5.
     */
    @SerializedName("haltLatitude")
    @Expose
    private String haltLatitude;
    @SerializedName("haltlongitude")
    @Expose
    private String haltlongitude;
    @SerializedName("het")
    @Expose
    private String het;

    public String getHaltStart() {
        return haltStart;
    }

    public void setHaltStart(String haltStart) {
        this.haltStart = haltStart;
    }

    public String getHaltLatitude() {
        return haltLatitude;
    }

    public void setHaltLatitude(String haltLatitude) {
        this.haltLatitude = haltLatitude;
    }

    public String getHaltlongitude() {
        return haltlongitude;
    }

    public void setHaltlongitude(String haltlongitude) {
        this.haltlongitude = haltlongitude;
    }

    public String getHet() {
        return het;
    }

    public void setHet(String het) {
        this.het = het;
    }
}
