/*
 * Decodes one page of a vehicle's idle-report details: a vehicle header, the location count and
 * total idle time as strings, this page's IdelReportDetailsData rows and the paging counters. No
 * "error" key is mapped, so Gson drops any such value in the reply.
 */
package in.daldaza.discovery.data.model.idel_report_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IdleReportDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    @SerializedName("numberOfLocations")
    @Expose
    private String numberOfLocations;

    @SerializedName("totalTimeIdle")
    @Expose
    private String totalTimeIdle;

    /**
     * The row type is resolved from this same package, since no import names it.
     */
    @SerializedName("data")
    @Expose
    private List<IdelReportDetailsData> data;

    /**
     * This field is an Integer while currentPage is text, and both are null when their keys are
     * missing, so check for null before unboxing or parsing.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    public String getStatus() {
        return status;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public String getNumberOfLocations() {
        return numberOfLocations;
    }

    public String getTotalTimeIdle() {
        return totalTimeIdle;
    }

    public List<IdelReportDetailsData> getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
