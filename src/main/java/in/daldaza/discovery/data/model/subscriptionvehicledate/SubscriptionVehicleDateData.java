/*
 * Holds one alert record that Gson reads from or writes to JSON. Each field is bound to the key
 * named in its @SerializedName, and the getters and setters only read or replace that field, with
 * no conversion or checks.
 */
package in.daldaza.discovery.data.model.subscriptionvehicledate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionVehicleDateData {

    @SerializedName("alertTime")
    @Expose
    private String alertTime;
    /**
     * The JSON key is is_read, while the field and accessors use isRead. Boxed Booleans stay null
     * when a key is absent, so callers must check for null before unboxing.
     */
    @SerializedName("is_read")
    @Expose
    private Boolean isRead;
    @SerializedName("isPayment")
    @Expose
    private Boolean isPayment;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("info")
    @Expose
    private String info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public Boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public Boolean getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(Boolean isPayment) {
        this.isPayment = isPayment;
    }
}
