/*
 * Holds one vehicle's driving-behaviour entry as Gson fills it: vehicle number, image, and counts
 * of events, harsh acceleration and harsh braking. All five are strings, so the counts must be
 * parsed before any sum or comparison, and any missing key reads back as null.
 */
package in.daldaza.discovery.data.model.driving_behavior;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrivingBehaviorData {

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    @SerializedName("events")
    @Expose
    private String events;

    @SerializedName("harshAcceleration")
    @Expose
    private String harshAcceleration;

    @SerializedName("harshBraking")
    @Expose
    private String harshBraking;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public String getEvents() {
        return events;
    }

    public String getHarshAcceleration() {
        return harshAcceleration;
    }

    public String getHarshBraking() {
        return harshBraking;
    }
}
