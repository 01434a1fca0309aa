/*
 * Holds one vehicle's fence crossing summary: vehicle id, number, image under the vehImage key,
 * fence name, crossing count and last status. All of them are strings as Gson reads them.
 */
package in.daldaza.discovery.data.model.fencereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FenceReportData {

    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * crosses is a count sent as text, so it must be parsed before comparing or summing.
     */
    @SerializedName("crosses")
    @Expose
    private String crosses;

    @SerializedName("lastStatus")
    @Expose
    private String lastStatus;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public String getName() {
        return name;
    }

    public String getCrosses() {
        return crosses;
    }

    public String getLastStatus() {
        return lastStatus;
    }
}
