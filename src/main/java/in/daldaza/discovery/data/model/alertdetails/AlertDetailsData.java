/*
 * Holds one alert as Gson fills it from JSON: its message, notify date and read status, read back
 * through getters only. readStatus is a boxed Boolean and stays null when the key is missing.
 */
package in.daldaza.discovery.data.model.alertdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertDetailsData {

    @SerializedName("alertMessage")
    @Expose
    private String alertMessage;

    @SerializedName("notifyDate")
    @Expose
    private String notifyDate;

    @SerializedName("readStatus")
    @Expose
    private Boolean readStatus;

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }
}
