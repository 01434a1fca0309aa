/*
 * Reply of ApiService.getOverSpeedReport: the status plus the OverSpeedReportData rows; unlike the
 * paged reports, it carries no totalPages or currentPage.
 */
package in.daldaza.discovery.data.model.overspeedmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverSpeedReportModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<OverSpeedReportData> data;

    public String getStatus() {
        return status;
    }

    public List<OverSpeedReportData> getData() {
        return data;
    }
}
