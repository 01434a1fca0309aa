/*
 * Carries a status string and the list of AlertTypeData entries as Gson parses them; a missing
 * data key leaves the list null rather than empty.
 */
package in.daldaza.discovery.data.model.alerttype;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertTypeModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<AlertTypeData> data;

    public String getStatus() {
        return status;
    }

    public List<AlertTypeData> getData() {
        return data;
    }
}
