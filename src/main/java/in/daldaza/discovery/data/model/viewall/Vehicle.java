/*
 * One vehicle entry in the view-all list, decoded by Gson: number, status, time, speed and
 * coordinates as strings, plus a primitive ignition flag.
 */
package in.daldaza.discovery.data.model.viewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle {

    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;

    @SerializedName("vehicleStatus")
    @Expose
    private String vehicleStatus;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("speed")
    @Expose
    private String speed;

    /**
     * This is primitive, so a missing "ignition" key reads as false, unlike the boxed Boolean in
     * LocateData and HistoryData, which becomes null.
     */
    @SerializedName("ignition")
    @Expose
    private boolean ignition;

    /**
     * The coordinates are text; Double.parseDouble turns them into numbers and throws on null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;

    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getTime() {
        return time;
    }

    public String getSpeed() {
        return speed;
    }

    public boolean getIgnition() {
        return ignition;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
