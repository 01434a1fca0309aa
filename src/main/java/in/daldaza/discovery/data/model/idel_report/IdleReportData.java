/*
 * Holds one vehicle's idle summary as Gson reads it from JSON, mirroring HaltReportData field for
 * field except that the total is idle time under the key "totalTimeIdle".
 */
package in.daldaza.discovery.data.model.idel_report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdleReportData {

    @SerializedName("vehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("vehImage")
    @Expose
    private String vehImage;
    /**
     * Integer, so a response without this key leaves null, and unboxing it to int throws
     * NullPointerException.
     */
    @SerializedName("numberOfLocations")
    @Expose
    private Integer numberOfLocations;
    /**
     * Kept as text exactly as sent, so comparing durations between vehicles needs the caller to
     * parse the string in whatever format the server uses.
     */
    @SerializedName("totalTimeIdle")
    @Expose
    private String totalTimeIdle;

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public void setVehImage(String vehImage) {
        this.vehImage = vehImage;
    }

    public Integer getNumberOfLocations() {
        return numberOfLocations;
    }

    public void setNumberOfLocations(Integer numberOfLocations) {
        this.numberOfLocations = numberOfLocations;
    }

    public String getTotalTimeIdle() {
        return totalTimeIdle;
    }

    public void setTotalTimeIdle(String totalTimeIdle) {
        this.totalTimeIdle = totalTimeIdle;
    }
}
