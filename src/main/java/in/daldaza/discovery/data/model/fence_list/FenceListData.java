/*
 * Holds one fence name that Gson reads from the name key; it is null if the key is absent.
 */
package in.daldaza.discovery.data.model.fence_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FenceListData {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
