/*
 * Holds one vehicle's fence trip summary as Gson fills it: id, number, image, total distance,
 * delay and trip count. Every field is a String, numeric ones included, and each is null when its
 * key is missing.
 */
package in.daldaza.discovery.data.model.fence_trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FenceTripData {

    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehicleImage")
    @Expose
    private String vehicleImage;

    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;

    /**
     * The JSON key is the lower-case timedelay, unlike timeDelay in FenceReportDetailsData, and
     * the getter keeps that spelling.
     */
    @SerializedName("timedelay")
    @Expose
    private String timedelay;

    @SerializedName("totalTripCount")
    @Expose
    private String totalTripCount;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getTimedelay() {
        return timedelay;
    }

    public String getTotalTripCount() {
        return totalTripCount;
    }
}
