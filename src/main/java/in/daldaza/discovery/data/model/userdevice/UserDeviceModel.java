/*
 * Reply of getUserDevice, carrying only a status string; Gson ignores any other keys in the JSON.
 */
package in.daldaza.discovery.data.model.userdevice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDeviceModel {

    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
