/*
 * Gson model for one page of a fence report. It holds the vehicle's id, number, image and status,
 * the fence name, crossing and status text, a list of FenceReportDetailsData rows, and the paging
 * values. Each field is filled from the JSON key named in its SerializedName annotation. The
 * Expose mark matters only when the Gson instance is set to exclude fields lacking it.
 */
package in.daldaza.discovery.data.model.fence_report_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model Class
 */

public class FenceRDetailsModel  {

    public String getStatus() {
        return status;
    }

    public String getCrosses() {
        return crosses;
    }

    public void setCrosses(String crosses) {
        this.crosses = crosses;
    }

    @SerializedName("status")
    @Expose
    private String status;



    @SerializedName("crosses")
    @Expose
    private String crosses;

    @SerializedName("vehicleStatus")
    @Expose
    private String vehicleStatus;

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("vehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("vehImage")
    @Expose
    private String vehImage;
    @SerializedName("fenceName")
    @Expose
    private String fenceName;
    /**
     * Starts null and stays null when the response has no data key, so callers must check before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    private List<FenceReportDetailsData> data = null;
    /**
     * totalPages and currentPage have getters but no setters, so only deserialization fills them;
     * currentPage is a String while totalPages is an Integer, so comparing them, for example "3"
     * against 5, needs Integer.parseInt first.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    @SerializedName("currentPage")
    @Expose
    private String currentPage;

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

    public String getFenceName() {
        return fenceName;
    }

    public void setFenceName(String fenceName) {
        this.fenceName = fenceName;
    }

    public List<FenceReportDetailsData> getData() {
        return data;
    }

    public void setData(List<FenceReportDetailsData> data) {
        this.data = data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
