/*
 * Holds one vehicle's row in a job report, filled by Gson from JSON. Unlike the other report
 * models it mixes types: distance and avgSpeed are Double, maxSpeed and halts are Integer, and the
 * time values are Strings. The JSON value types must fit these Java types for parsing to succeed.
 */
package in.daldaza.discovery.data.model.jobreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobReportData
{

    @SerializedName("vehicle")
    @Expose
    private String vehicle;
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("avg_speed")
    @Expose
    private Double avgSpeed;
    /**
     * Gson reads this as an integer, so a fractional value such as 72.5 under "max_speed" makes
     * parsing fail, while a missing key leaves null.
     */
    @SerializedName("max_speed")
    @Expose
    private Integer maxSpeed;
    @SerializedName("halt_time")
    @Expose
    private String haltTime;
    @SerializedName("idle_time")
    @Expose
    private String idleTime;
    @SerializedName("halts")
    @Expose
    private Integer halts;
    /**
     * Bound to the JSON key "engin_time". The accessors getEnginTime and setEnginTime use the same
     * spelling, but only the key string matters for parsing.
     */
    @SerializedName("engin_time")
    @Expose
    private String enginTime;

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(Double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Integer getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(Integer maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getHaltTime() {
        return haltTime;
    }

    public void setHaltTime(String haltTime) {
        this.haltTime = haltTime;
    }

    public String getIdleTime() {
        return idleTime;
    }

    public void setIdleTime(String idleTime) {
        this.idleTime = idleTime;
    }

    public Integer getHalts() {
        return halts;
    }

    public void setHalts(Integer halts) {
        this.halts = halts;
    }

    public String getEnginTime() {
        return enginTime;
    }

    public void setEnginTime(String enginTime) {
        this.enginTime = enginTime;
    }
}
