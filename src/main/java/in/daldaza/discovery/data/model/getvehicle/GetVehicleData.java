/*
 * Holds one vehicle's numeric id and its number string. id is a boxed Integer, so it is null when
 * the JSON lacks it.
 */
package in.daldaza.discovery.data.model.getvehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVehicleData {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;

    public Integer getId() {
        return id;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }
}
