/*
 * Holds one idle entry in an idle detail report, mapped by Gson from JSON keys to String fields
 * with no parsing, so a missing key gives null.
 */
package in.daldaza.discovery.data.model.idel_report_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdelReportDetailsData {

    @SerializedName("dateAndTime")
    @Expose
    private String dateAndTime;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Shares the key "totalTimeIdle" with IdleReportData, so both types read the same name from
     * their own responses, and changing the key here does not affect that class.
     */
    @SerializedName("totalTimeIdle")
    @Expose
    private String totalTimeIdle;
    @SerializedName("distance")
    @Expose
    private String distance;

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

    public String getTotalTimeIdle() {
        return totalTimeIdle;
    }

    public void setTotalTimeIdle(String totalTimeIdle) {
        this.totalTimeIdle = totalTimeIdle;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
