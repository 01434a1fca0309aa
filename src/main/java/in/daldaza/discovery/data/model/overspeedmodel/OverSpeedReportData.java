/*
 * One vehicle's row in the over-speed report: its identity, an image reference, the event count,
 * and the average and maximum speeds. Gson decodes each of them as a string.
 */
package in.daldaza.discovery.data.model.overspeedmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OverSpeedReportData {

    /**
     * The JSON key is "vehicleId" here; VehicleDetailsData uses the same key, but its number field
     * is "vehNo" rather than this class's "vehicleNo".
     */
    @SerializedName("vehicleId")
    @Expose
    private String vehicleId;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    /**
     * Counts and speeds are text, so parse them before any arithmetic, e.g. Integer.parseInt("3")
     * gives three events, and it throws on null.
     */
    @SerializedName("numberOfEvents")
    @Expose
    private String numberOfEvents;

    @SerializedName("averageSpeed")
    @Expose
    private String averageSpeed;

    @SerializedName("maximumSpeed")
    @Expose
    private String maximumSpeed;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehImage() {
        return vehImage;
    }

    public String getNumberOfEvents() {
        return numberOfEvents;
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public String getMaximumSpeed() {
        return maximumSpeed;
    }
}
