/*
 * Wraps the locate reply that ApiService.locateVehicle emits through an Observable: a status
 * string and one LocateData under "data".
 */
package in.daldaza.discovery.data.model.locate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocateModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private LocateData data;

    public String getStatus() {
        return status;
    }

    public LocateData getData() {
        return data;
    }
}
