/*
 * One row of a vehicle's daily summary: a position, start time, halt duration, engine-on time and
 * distance, each held as the string Gson reads.
 */
package in.daldaza.discovery.data.model.vehicle_summary_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailySummaryDetailsData {

    @SerializedName("position")
    @Expose
    private String position;

    @SerializedName("startTime")
    @Expose
    private String startTime;

    /**
     * Durations stay in whatever text form the server sends; this class does no time parsing.
     */
    @SerializedName("haltDuration")
    @Expose
    private String haltDuration;

    @SerializedName("engineOnTime")
    @Expose
    private String engineOnTime;

    @SerializedName("distance")
    @Expose
    private String distance;

    public String getPosition() {
        return position;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getHaltDuration() {
        return haltDuration;
    }

    public String getEngineOnTime() {
        return engineOnTime;
    }

    public String getDistance() {
        return distance;
    }
}
