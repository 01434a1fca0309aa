/*
 * Account data from a login reply, decoded by Gson: a numeric user id, contact fields, a uuid and
 * a token. All of them are read-only once decoded.
 */
package in.daldaza.discovery.data.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    /**
     * This field is a boxed Integer, so a reply without "userId" gives null rather than 0.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;

    @SerializedName("uuid")
    @Expose
    private String uuid;

    /**
     * The token string returned by login; this class only holds it and neither sends nor stores
     * it.
     */
    @SerializedName("token")
    @Expose
    private String token;

    public Integer getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }
}
