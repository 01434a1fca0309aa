/*
 * Wraps one page of a vehicle's fence trip report: vehicle identity and totals at the top level,
 * plus a list of FenceTripDetailsData rows, all filled by Gson from the keys named in
 * @SerializedName. Paging is described by totalPages and currentPage, which have getters but no
 * setters, so only deserialization fills them.
 */
package in.daldaza.discovery.data.model.fence_trip_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenceTripDetailsModel {
    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Integer rather than int, so a missing key leaves null, and unboxing it into an int, as in a
     * comparison with a number, throws NullPointerException.
     */
    @SerializedName("crosses")
    @Expose
    private Integer crosses;
    @SerializedName("vehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("vehImage")
    @Expose
    private String vehImage;
    @SerializedName("totalTimedelay")
    @Expose
    private String totalTimedelay;
    /**
     * Starts as null and stays null if the response has no "data" key, so callers must check for
     * null as well as for an empty list before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<FenceTripDetailsData> data = null;
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    /**
     * Unlike totalPages this is a String, so deciding whether more pages remain means parsing it
     * first, for example turning "2" into 2 before comparing it with totalPages 3.
     */
    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCrosses() {
        return crosses;
    }

    public void setCrosses(Integer crosses) {
        this.crosses = crosses;
    }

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

    public String getTotalTimedelay() {
        return totalTimedelay;
    }

    public void setTotalTimedelay(String totalTimedelay) {
        this.totalTimedelay = totalTimedelay;
    }

    public List<FenceTripDetailsData> getData() {
        return data;
    }

    public void setData(List<FenceTripDetailsData> data) {
        this.data = data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
