/*
 * Holds one vehicle row of the dashboard as Gson reads it: identity, status, image, distance,
 * speed, fuel, update time and address. Every value, numeric ones included, arrives as a String
 * except fuelStatus, which is a boxed Boolean. All fields are read-only apart from vehNo.
 */
package in.daldaza.discovery.data.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;

    @SerializedName("vehNo")
    @Expose
    private String vehNo;

    @SerializedName("vehicleStatus")
    @Expose
    private String vehicleStatus;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("vehicleImage")
    @Expose
    private String vehicleImage;

    @SerializedName("dailyDistance")
    @Expose
    private String dailyDistance;

    /**
     * Speed, like dailyDistance and fuel, is text and must be parsed before any arithmetic.
     */
    @SerializedName("speed")
    @Expose
    private String speed;

    /**
     * Boxed, so it stays null when the key is absent; unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("fuelStatus")
    @Expose
    private Boolean fuelStatus;

    @SerializedName("fuel")
    @Expose
    private String fuel;

    @SerializedName("updatedTime")
    @Expose
    private String updatedTime;

    @SerializedName("address")
    @Expose
    private String address;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehNo() {
        return vehNo;
    }

    /**
     * This is the only setter, so vehNo is the one field callers can replace after parsing.
     */
    public void setVehNo(String vehNo) {
        this.vehNo = vehNo;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getDailyDistance() {
        return dailyDistance;
    }

    public String getSpeed() {
        return speed;
    }

    public Boolean getFuelStatus() {
        return fuelStatus;
    }

    public String getFuel() {
        return fuel;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getAddress() {
        return address;
    }
}
