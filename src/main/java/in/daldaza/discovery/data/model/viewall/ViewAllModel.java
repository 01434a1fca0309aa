/*
 * Reply of ApiService.viewAll: the status plus one ViewAllData, so the vehicles are reached as
 * getData().getVehicles().
 */
package in.daldaza.discovery.data.model.viewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewAllModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private ViewAllData data;

    public String getStatus() {
        return status;
    }

    public ViewAllData getData() {
        return data;
    }
}
