/*
 * Wraps a paged reply of DrivingBehaviorData entries with a status string, set by Gson through the
 * serialized names. data is null, not empty, when the key is missing; totalPages is a boxed
 * Integer and currentPage a String.
 */
package in.daldaza.discovery.data.model.driving_behavior;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DrivingBehaviorModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<DrivingBehaviorData> data;

    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    @SerializedName("currentPage")
    @Expose
    private String currentPage;

    public String getStatus() {
        return status;
    }

    public List<DrivingBehaviorData> getData() {
        return data;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public String getCurrentPage() {
        return currentPage;
    }
}
