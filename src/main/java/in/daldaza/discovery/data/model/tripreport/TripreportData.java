/*
 * One trip row: start and destination times and places as strings, distance and average speed as
 * boxed Doubles, and engine-on time as text.
 */
package in.daldaza.discovery.data.model.tripreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripreportData {

    @SerializedName("startTime")
    @Expose
    private String startTime;

    @SerializedName("startPoint")
    @Expose
    private String startPoint;

    @SerializedName("destTime")
    @Expose
    private String destTime;

    @SerializedName("destPoint")
    @Expose
    private String destPoint;

    /**
     * Unlike the string fields, this is a boxed Double that Gson parses from the JSON number; a
     * missing key gives null, so double d = getDistance() would throw NullPointerException.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;

    @SerializedName("avgSpeed")
    @Expose
    private Double avgSpeed;

    /**
     * Engine-on time stays text, so this class does no duration parsing.
     */
    @SerializedName("engineOnTime")
    @Expose
    private String engineOnTime;

    public String getStartTime() {
        return startTime;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getDestTime() {
        return destTime;
    }

    public String getDestPoint() {
        return destPoint;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public String getEngineOnTime() {
        return engineOnTime;
    }
}
