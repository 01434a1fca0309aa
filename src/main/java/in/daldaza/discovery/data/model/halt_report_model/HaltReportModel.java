/*
 * Holds the decoded halt-report reply: Gson fills the status text and the list of HaltReportData
 * rows from the named JSON keys, leaving either null when its key is absent.
 */
package in.daldaza.discovery.data.model.halt_report_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HaltReportModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<HaltReportData> data;

    public String getStatus() {
        return status;
    }

    public List<HaltReportData> getData() {
        return data;
    }
}
