/*
 * One page of the trip report: the status, a partial marker, the TripreportData rows and the
 * paging counters, all decoded by Gson.
 */
package in.daldaza.discovery.data.model.tripreport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripReportModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The partial marker is kept as raw text; this class does not interpret it, so any check
     * against it is left to the caller.
     */
    @SerializedName("partial")
    @Expose
    private String partial;

    @SerializedName("data")
    @Expose
    private List<TripreportData> data;

    /**
     * The page total is a number while currentPage is a string; both are null when their keys are
     * absent.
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

    public String getPartial() {
        return partial;
    }

    public List<TripreportData> getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
