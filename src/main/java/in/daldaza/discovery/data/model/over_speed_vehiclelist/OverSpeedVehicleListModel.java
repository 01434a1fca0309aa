/*
 * Reply of getOverspeedVehicles: a status and a bare list of strings under "data", with no wrapper
 * object for each entry.
 */
package in.daldaza.discovery.data.model.over_speed_vehiclelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverSpeedVehicleListModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<String> data;

    public String getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
