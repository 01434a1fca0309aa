package in.daldaza.discovery.data.model.orderid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of payment_buy_now: the order made of the cart; "error" may be a JSON string, object or array.
 */
public class OrderIdModel {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Gson turns a JSON object here into a Map, an array into a List and a number into a Double.
     * Test the type before casting.
     */
    @SerializedName("error")
    @Expose
    private Object error;

    @SerializedName("orderId")
    @Expose
    private String orderId;

    /**
     * The amount comes as text. Parse it before doing any arithmetic.
     */
    @SerializedName("orderAmount")
    @Expose
    private String orderAmount;

    @SerializedName("orderCurrency")
    @Expose
    private String orderCurrency;

    public String getStatus() {
        return status;
    }

    public Object getError() {
        return error;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }
}
