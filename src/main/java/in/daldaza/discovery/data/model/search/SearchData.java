/*
 * One search hit carrying only a vehicle number; because the class is Serializable, instances can
 * pass through Java serialization.
 */
package in.daldaza.discovery.data.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchData implements Serializable {

    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
