/*
 * Current details of one vehicle, decoded by Gson: identity, image, status and last update time,
 * then speed, distance, top and average speed, odometer, idling time and fuel. Every field is a
 * string except fuelStatus, and there are no setters.
 */
package in.daldaza.discovery.data.model.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDetailsData {

    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;

    /**
     * The JSON key here is "vehNo", not "vehicleNumber" as in Vehicle or "vehicleNo" as in the
     * report models.
     */
    @SerializedName("vehNo")
    @Expose
    private String vehNo;

    @SerializedName("vehicleImage")
    @Expose
    private String vehicleImage;

    @SerializedName("vehicleStatus")
    @Expose
    private String vehicleStatus;

    @SerializedName("updatedTime")
    @Expose
    private String updatedTime;

    @SerializedName("speed")
    @Expose
    private String speed;

    @SerializedName("distance")
    @Expose
    private String distance;

    @SerializedName("topSpeed")
    @Expose
    private String topSpeed;

    @SerializedName("averageSpeed")
    @Expose
    private String averageSpeed;

    @SerializedName("odometer")
    @Expose
    private String odometer;

    @SerializedName("idlingTime")
    @Expose
    private String idlingTime;

    /**
     * This is a primitive boolean, so a reply without "fuelStatus" leaves it false rather than
     * null, and an absent key looks the same as false.
     */
    @SerializedName("fuelStatus")
    @Expose
    private boolean fuelStatus;

    /**
     * The fuel reading is text and separate from fuelStatus; this class does not tie one to the
     * other.
     */
    @SerializedName("fuel")
    @Expose
    private String fuel;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehNo() {
        return vehNo;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getSpeed() {
        return speed;
    }

    public String getDistance() {
        return distance;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public String getOdometer() {
        return odometer;
    }

    public String getIdlingTime() {
        return idlingTime;
    }

    public boolean getFuelStatus() {
        return fuelStatus;
    }

    public String getFuel() {
        return fuel;
    }
}
