/*
 * Carries three string values of one device entry, bound by Gson to the JSON keys in the
 * annotations, with plain accessors and no validation.
 */
package in.daldaza.discovery.data.model.userdevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;
    /**
     * Gson binds by these annotation strings, not by the field names. Renaming a field keeps
     * parsing working, while editing an annotation value changes which JSON key is read or
     * written.
     */
    @SerializedName("daldazaId")
    @Expose
    private String daldazaId;
    @SerializedName("vehicleImage")
    @Expose
    private String vehicleImage;

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public String getDaldazaId() {
        return daldazaId;
    }

    public void setDaldazaId(String daldazaId) {
        this.daldazaId = daldazaId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

}
