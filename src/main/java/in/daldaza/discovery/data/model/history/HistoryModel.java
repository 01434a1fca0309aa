/*
 * Wraps the history reply: the status text plus a single HistoryData object (not a list) under
 * "data"; either is null when its key is absent.
 */
package in.daldaza.discovery.data.model.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private HistoryData data;

    public String getStatus() {
        return status;
    }

    public HistoryData getData() {
        return data;
    }
}
