/*
 * Holds one vehicle's subscription summary as Gson maps it from JSON. The JSON keys mix snake_case
 * and camelCase: expired_day and expired_flag keep the key spelling in their field and accessor
 * names, while notification_count is mapped to notificationCount. The accessors only copy values
 * in and out, so all parsing and interpretation belongs to the caller.
 */
package in.daldaza.discovery.data.model.subscriptionvehicles;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionVehicleData {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("notifyDate")
    @Expose
    private String notifyDate;
    /**
     * notifyDate and expired_day stay as raw strings, so any date or day arithmetic must parse
     * them first. A missing key leaves the field null.
     */
    @SerializedName("expired_day")
    @Expose
    private String expired_day;
    /**
     * This is a boxed Integer, so JSON without expired_flag yields null, and unboxing that into an
     * int throws NullPointerException.
     */
    @SerializedName("expired_flag")
    @Expose
    private Integer expired_flag;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Gson binds by the annotation value. Renaming the Java field is harmless, but changing the
     * string breaks the mapping to the server key.
     */
    @SerializedName("notification_count")
    @Expose
    private Integer notificationCount;
    @SerializedName("vehicleNumber")
    @Expose
    private String vehicleNumber;
    @SerializedName("vehImage")
    @Expose
    private String vehImage;

    public String getExpired_day() {
        return expired_day;
    }

    public void setExpired_day(String expired_day) {
        this.expired_day = expired_day;
    }

    public Integer getExpired_flag() {
        return expired_flag;
    }

    public void setExpired_flag(Integer expired_flag) {
        this.expired_flag = expired_flag;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public String getVehImage() {
        return vehImage;
    }

    public void setVehImage(String vehImage) {
        this.vehImage = vehImage;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

}
