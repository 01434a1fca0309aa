/*
 * Reply of getSubscriptionCat: the status, an error and one Data object of billing details.
 */
package in.daldaza.discovery.data.model.subscription;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionCategoryModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * This field is typed Object, so Gson stores whatever JSON shape arrives (a String, Double,
     * Boolean, List or LinkedTreeMap); check it with instanceof before casting.
     */
    @SerializedName("error")
    @Expose
    private Object error;

    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Object getError() {
        return error;
    }

    public Data getData() {
        return data;
    }
}
