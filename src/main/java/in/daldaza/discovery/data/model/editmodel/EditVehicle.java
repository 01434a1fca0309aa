/*
 * Carries the status string and the icon value of a reply as Gson reads them, with getters only.
 */
package in.daldaza.discovery.data.model.editmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditVehicle {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("icon")
    @Expose
    private String icon;

    public String getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }
}
