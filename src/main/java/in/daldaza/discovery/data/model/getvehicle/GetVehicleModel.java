/*
 * Carries a status string and the GetVehicleData list of a reply without paging, both set by Gson
 * and read through getters.
 */
package in.daldaza.discovery.data.model.getvehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVehicleModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<GetVehicleData> data;

    public String getStatus() {
        return status;
    }

    public List<GetVehicleData> getData() {
        return data;
    }
}
