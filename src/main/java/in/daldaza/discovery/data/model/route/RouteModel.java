/*
 * Reply of ApiService.vehicleRoute: the status, an error string and one RouteData; Gson leaves
 * data or error null when its key is missing.
 */
package in.daldaza.discovery.data.model.route;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RouteModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("error")
    @Expose
    private String error;

    @SerializedName("data")
    @Expose
    private RouteData data;

    public String getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }

    public RouteData getData() {
        return data;
    }
}
