/*
 * Gson model for one vehicle alert record, mapping the JSON keys id, vehicleNo, notifyDate,
 * readStatus and count to fields with plain getters and setters. Keys missing from the JSON leave
 * their field null, since every field uses a boxed or reference type.
 */
package in.daldaza.discovery.data.model.alertvehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model Class
 */

public class AlertVehicleData {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("vehicleNo")
    @Expose
    private String vehicleNo;

    @SerializedName("notifyDate")
    @Expose
    private String notifyDate;

    @SerializedName("readStatus")
    @Expose
    private Boolean readStatus;

    /**
     * Count arrives and is kept as text; callers must parse it before doing arithmetic.
     */
    @SerializedName("count")
    @Expose
    private String count;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(String notifyDate) {
        this.notifyDate = notifyDate;
    }

    public Boolean getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Boolean readStatus) {
        this.readStatus = readStatus;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
