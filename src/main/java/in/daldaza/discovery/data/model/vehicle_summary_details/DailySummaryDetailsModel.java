/*
 * Reply of ApiService.getVehicleDetails, which posts to DAILYSUMMARYDETAILSURL: the status plus
 * the list of DailySummaryDetailsData rows.
 */
package in.daldaza.discovery.data.model.vehicle_summary_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySummaryDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<DailySummaryDetailsData> data;

    public String getStatus() {
        return status;
    }

    public List<DailySummaryDetailsData> getData() {
        return data;
    }
}
