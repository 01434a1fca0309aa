/*
 * Reply of getcartlist: the status and the CartData rows from this package; the list is null
 * rather than empty when "data" is absent.
 */
package in.daldaza.discovery.data.model.viewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("data")
    @Expose
    private List<CartData> data;

    public String getStatus() {
        return status;
    }

    public List<CartData> getData() {
        return data;
    }
}
