/*
 * Holds one halt entry in a halt detail report, mapped by Gson from JSON keys to String fields
 * with no conversion, so times, distance and location all arrive as text or null.
 */
package in.daldaza.discovery.data.model.halt_reportdetails_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HaltReportDetailsData {
    @SerializedName("travel_time")
    @Expose
    private String travelTime;
    @SerializedName("dateAndTime")
    @Expose
    private String dateAndTime;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * The JSON key is "TimeHalt" while the field and accessors say totalTimeHalt. Gson matches
     * keys case-sensitively, so a response using "timeHalt" or "totalTimeHalt" would leave this
     * null.
     */
    @SerializedName("TimeHalt")
    @Expose
    private String totalTimeHalt;

    public String getTravel_time() {
        return travelTime;
    }

    public void setTravel_time(String travelTime) {
        this.travelTime = travelTime;
    }

    public String getDateAndTime() {
        return dateAndTime;
    }

    public void setDateAndTime(String dateAndTime) {
        this.dateAndTime = dateAndTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTotalTimeHalt() {
        return totalTimeHalt;
    }

    public void setTotalTimeHalt(String totalTimeHalt) {
        this.totalTimeHalt = totalTimeHalt;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
