/*
 * Reply of ApiService.vehicleStatus: the status text and one VehicleStatusData from this package,
 * which is null when "data" is missing.
 */
package in.daldaza.discovery.data.model.vehiclestatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleStatusModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private VehicleStatusData data;

    public String getStatus() {
        return status;
    }

    public VehicleStatusData getData() {
        return data;
    }
}
