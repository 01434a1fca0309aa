/*
 * Reply of ApiService.getVersion: a status string and one VersionData; Gson leaves either null
 * when its key is absent.
 */
package in.daldaza.discovery.data.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private VersionData data;

    public String getStatus() {
        return status;
    }

    public VersionData getData() {
        return data;
    }
}
