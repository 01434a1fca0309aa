/*
 * Wraps the dashboard reply: a status, a single DashboardData object rather than a list, and
 * paging fields, all set by Gson through the serialized names. totalPages can be null and
 * currentPage is text, so both need checks before use.
 */
package in.daldaza.discovery.data.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private DashboardData data;

    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    public String getStatus() {
        return status;
    }

    public DashboardData getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
