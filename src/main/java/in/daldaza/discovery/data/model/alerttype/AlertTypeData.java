/*
 * Holds one alert type and its count, both kept as the strings Gson reads, with getters only.
 */
package in.daldaza.discovery.data.model.alerttype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertTypeData {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("count")
    @Expose
    private String count;

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }
}
