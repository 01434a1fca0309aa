/*
 * Reply of getVehicleDetailsNew, which posts to VEHICLEDETAILSURL: the status plus a single
 * VehicleDetailsData object.
 */
package in.daldaza.discovery.data.model.vehicle_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDetailsModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private VehicleDetailsData data;

    public String getStatus() {
        return status;
    }

    public VehicleDetailsData getData() {
        return data;
    }
}
