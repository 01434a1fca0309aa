/*
 * Reply of ApiService.getOverSpeedLocation: the status plus the list of OverSpeedLocationData
 * points; the list is null, not empty, when "data" is absent.
 */
package in.daldaza.discovery.data.model.over_speed_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverSpeedLocationModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<OverSpeedLocationData> data;

    public String getStatus() {
        return status;
    }

    public List<OverSpeedLocationData> getData() {
        return data;
    }
}
