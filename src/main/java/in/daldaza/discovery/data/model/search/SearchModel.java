/*
 * Search reply: a status and a list of SearchData hits, which is null when the reply has no "data"
 * key.
 */
package in.daldaza.discovery.data.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<SearchData> data;

    public String getStatus() {
        return status;
    }

    public List<SearchData> getData() {
        return data;
    }
}
