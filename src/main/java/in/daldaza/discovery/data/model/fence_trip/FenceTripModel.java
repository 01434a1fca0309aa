package in.daldaza.discovery.data.model.fence_trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FenceTripModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<FenceTripData> data;

    public String getStatus() {
        return status;
    }

    public List<FenceTripData> getData() {
        return data;
    }
}
