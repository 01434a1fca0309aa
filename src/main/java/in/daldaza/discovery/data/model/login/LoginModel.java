/*
 * Reply of ApiService.login: the status text plus a single LoginData object, which is null when
 * the reply carries no "data" key.
 */
package in.daldaza.discovery.data.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private LoginData data;

    public String getStatus() {
        return status;
    }

    public LoginData getData() {
        return data;
    }
}
