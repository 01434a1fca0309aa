/*
 * Holds one vehicle's halt summary as Gson reads it from JSON. It carries identity fields plus the
 * count of halt locations and the total halt time, under keys that must match the @SerializedName
 * strings exactly.
 */
package in.daldaza.discovery.data.model.halt_report_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HaltReportData {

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
     * Integer, so an absent key yields null rather than 0, and unboxing it for display or
     * arithmetic throws NullPointerException.
     */
    @SerializedName("numberOfLocations")
    @Expose
    private Integer numberOfLocations;
    /**
     * Total halt time is kept as the server's text, so sorting or summing by duration needs
     * parsing first.
     */
    @SerializedName("totalTimeHalt")
    @Expose
    private String totalTimeHalt;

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

    public String getTotalTimeHalt() {
        return totalTimeHalt;
    }

    public void setTotalTimeHalt(String totalTimeHalt) {
        this.totalTimeHalt = totalTimeHalt;
    }
}
