package in.daldaza.discovery.data.model.cftoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of CashFree's cftoken/order: status "OK" with the token of the order, else a message.
 */
public class CfTokenModel {

    /**
     * Compare with "OK" as a string; any other value, or null, means the token is not there.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("cftoken")
    @Expose
    private String cftoken;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCftoken() {
        return cftoken;
    }
}
