/*
 * Carries one version string as sent; comparing it with any other version is left to the caller.
 */
package in.daldaza.discovery.data.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of {@link VersionModel}.
 */
public class VersionData {

    @SerializedName("version")
    @Expose
    private String version;

    public String getVersion() {
        return version;
    }
}
