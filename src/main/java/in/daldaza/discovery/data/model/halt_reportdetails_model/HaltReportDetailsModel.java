/*
 * Holds one page of a vehicle's halt-report details as Gson decodes it: header fields for the
 * vehicle and its totals, then the HaltReportDetailsData rows of that page with paging counters.
 * The fields have getters only, so their values come solely from the JSON.
 */
package in.daldaza.discovery.data.model.halt_reportdetails_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HaltReportDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Error text sent by the server, kept apart from status; it is null when the reply has no
     * "error" key.
     */
    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    /**
     * The count and the total halt time arrive as strings and are not parsed here; Gson reads a
     * numeric JSON value into such a field as its text.
     */
    @SerializedName("numberOfLocations")
    @Expose
    private String numberOfLocations;

    @SerializedName("totalTimeHalt")
    @Expose
    private String totalTimeHalt;

    @SerializedName("data")
    @Expose
    private List<HaltReportDetailsData> data;

    /**
     * The page total is a number while currentPage below is text, so a caller comparing them
     * parses currentPage first, e.g. "2" becomes 2 against a total of 3.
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

    public String getError() {
        return error;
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

    public String getTotalTimeHalt() {
        return totalTimeHalt;
    }

    public List<HaltReportDetailsData> getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
