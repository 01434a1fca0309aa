package in.daldaza.discovery.data.model.errorstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status reply; "error" may be a JSON string, object or array.
 */
public class ErrorStatusModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Declared as Object, so Gson yields a String, a map or a list depending on the JSON shape;
     * check the type before casting.
     */
    @SerializedName("error")
    @Expose
    private Object error;

    public String getStatus() {
        return status;
    }

    public Object getError() {
        return error;
    }
}
