/*
 * Carries a status string and the list of FenceListData entries, set by Gson. It has no paging
 * fields, and a missing data key leaves the list null.
 */
package in.daldaza.discovery.data.model.fence_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenceListModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<FenceListData> data;

    public String getStatus() {
        return status;
    }

    public List<FenceListData> getData() {
        return data;
    }
}
