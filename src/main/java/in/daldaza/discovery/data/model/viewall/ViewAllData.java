/*
 * The inner "data" object of the view-all reply, holding only the Vehicle list under "vehicles".
 */
package in.daldaza.discovery.data.model.viewall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ViewAllData {

    @SerializedName("vehicles")
    @Expose
    private List<Vehicle> vehicles;

    public List<Vehicle> getVehicles() {
        return vehicles;
    }
}
