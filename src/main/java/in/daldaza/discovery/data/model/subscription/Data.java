/*
 * Billing details found under "data" of SubscriptionCategoryModel: the amount and the buyer's
 * name, address, mobile, email and GST number, all strings as Gson reads them.
 */
package in.daldaza.discovery.data.model.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * The amount is text, so parse it before any arithmetic, e.g. new BigDecimal("499.00"), which
     * throws on null.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * This is null when the reply omits "gstNo", the same as every other field here.
     */
    @SerializedName("gstNo")
    @Expose
    private String gstNo;

    public String getAmount() {
        return amount;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGstNo() {
        return gstNo;
    }
}
