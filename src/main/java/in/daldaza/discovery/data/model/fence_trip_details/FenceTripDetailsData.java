/*
 * Holds one row of a fence trip report as Gson reads it from JSON. Each @SerializedName string
 * must match the server's key exactly, and every value, including distance and the times, stays as
 * text with no parsing or checks. A field holds null when its key is absent, and the getters
 * return that null unchanged.
 */
package in.daldaza.discovery.data.model.fence_trip_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FenceTripDetailsData
{

    /**
     * Gson binds this field by the key "halt_duartion", not by the accessor names getHalt_duartion
     * and setHalt_duartion. Renaming the accessors leaves parsing intact, but changing this key
     * string leaves the field null.
     */
    @SerializedName("halt_duartion")
    @Expose
    private String haltDuartion;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("fenceName")
    @Expose
    private String fenceName;
    /**
     * Kept as a String, so any arithmetic, such as summing distances across rows, needs the caller
     * to parse it and to handle null or non-numeric text first.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("timeDelay")
    @Expose
    private String timeDelay;
    @SerializedName("startingPoint")
    @Expose
    private String startingPoint;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("destinationPoint")
    @Expose
    private String destinationPoint;
    @SerializedName("stopTime")
    @Expose
    private String stopTime;

    public String getHalt_duartion() {
        return haltDuartion;
    }

    public void setHalt_duartion(String haltDuartion) {
        this.haltDuartion = haltDuartion;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(String timeDelay) {
        this.timeDelay = timeDelay;
    }

    public String getStartingPoint() {
        return startingPoint;
    }

    public void setStartingPoint(String startingPoint) {
        this.startingPoint = startingPoint;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDestinationPoint() {
        return destinationPoint;
    }

    public void setDestinationPoint(String destinationPoint) {
        this.destinationPoint = destinationPoint;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }
}
