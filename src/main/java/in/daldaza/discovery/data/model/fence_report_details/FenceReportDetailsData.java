/*
 * Holds one fence report detail entry: a status, a date and a time delay, all plain strings as
 * Gson reads them. Parsing or formatting them is left to callers.
 */
package in.daldaza.discovery.data.model.fence_report_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FenceReportDetailsData {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("timeDelay")
    @Expose
    private String timeDelay;

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getTimeDelay() {
        return timeDelay;
    }
}
