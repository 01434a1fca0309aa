/*
 * Fetches the signed-in user's cart from the repository and keeps its rows in a list. The adapter
 * reads that list through getItemCount and onBindViewHolder, and each row's remove button sends
 * that vehicle's id to removeCartApi. viewCartApi replaces the list on every successful answer and
 * ends with notifyAdapter. A removal answered with status "1" calls viewCartApi again, so the rows
 * and the total follow the server. Row amounts are shown as the server sends them, while the cart
 * total is summed here and formatted to two decimals.
 */
package in.daldaza.discovery.ui.main.renewals.renewel_cart;

import android.view.View;

import in.daldaza.discovery.R;
import in.daldaza.discovery.data.DataRepository;
import in.daldaza.discovery.data.RequestInfo;
import in.daldaza.discovery.data.RequestPattern;
import in.daldaza.discovery.data.ResponseCallback;
import in.daldaza.discovery.data.model.errorstatus.ErrorStatusModel;
import in.daldaza.discovery.data.model.viewcart.CartData;
import in.daldaza.discovery.data.model.viewcart.CartListModel;
import in.daldaza.discovery.data.remote.APIError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the cart of the user into the rows and removes a vehicle from it.
 */
public class RenewelCartPresenter implements RenewelCartContract.Presenter {

    /**
     * Rupee sign and a space, put in front of every amount shown.
     */
    private static final String RUPEE = "\u20B9 ";

    private DataRepository dataRepository;
    private RenewelCartContract.View view;

    /**
     * Rows the adapter shows, indexed by position; it changes only in viewCartApi's success and in
     * removeAll, each followed by notifyAdapter.
     */
    private List<CartData> cartList = new ArrayList<>();
    /**
     * Two fixed decimals, e.g. 1234.5 becomes "1234.50"; used only for the cess and the cart
     * total.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RenewelCartPresenter(DataRepository dataRepository, RenewelCartContract.View view) {
        this.dataRepository = dataRepository;
        this.view = view;
    }

    @Override
    public void onBindViewHolder(RenewelCartViewHolder holder, int position) {
        // Captured by the click listener below, so a tap removes the vehicle bound here; every
        // rebind sets a new listener.
        final CartData cartData = cartList.get(position);

        holder.vehicleNo.setText(cartData.getVehicleNo() != null ? cartData.getVehicleNo() : "");
        holder.amount.setText(RUPEE + valueOf(cartData.getAmount()));

        // CGST, or IGST when the bill carries no CGST
        if (!isEmpty(cartData.getCgstValue())) {
            // Reached when CGST is non-blank text that is not numeric zero; "0.00" counts as
            // empty, so a bill with "0.00" CGST and "18" IGST shows the IGST line.
            holder.gstLayout.setVisibility(View.VISIBLE);
            holder.gst.setText("CGST" + rate(cartData.getCgstTax()));
            holder.gstamount.setText(RUPEE + cartData.getCgstValue());
        } else if (!isEmpty(cartData.getIgstValue())) {
            holder.gstLayout.setVisibility(View.VISIBLE);
            holder.gst.setText("IGST" + rate(cartData.getIgstTax()));
            holder.gstamount.setText(RUPEE + cartData.getIgstValue());
        } else {
            // Every branch sets visibility because holders are reused; without this a row with no
            // tax would keep the previous row's tax line.
            holder.gstLayout.setVisibility(View.GONE);
        }

        if (!isEmpty(cartData.getSgstValue())) {
            holder.sgstLayout.setVisibility(View.VISIBLE);
            holder.sgst.setText("SGST" + rate(cartData.getSgstTax()));
            holder.sgstamount.setText(RUPEE + cartData.getSgstValue());
        } else {
            holder.sgstLayout.setVisibility(View.GONE);
        }

        // Cess is a number rather than text, so it is formatted here: 12.5 shows as "₹ 12.50",
        // while null, zero or negative hides the line.
        if (cartData.getCessAmount() != null && cartData.getCessAmount() > 0) {
            holder.cessLayout.setVisibility(View.VISIBLE);
            holder.cess.setText("Cess" + rate(cartData.getCess()));
            holder.cessamount.setText(RUPEE + decimalFormat.format(cartData.getCessAmount()));
        } else {
            holder.cessLayout.setVisibility(View.GONE);
        }

        holder.totalAmount.setText(RUPEE + valueOf(cartData.getTotalAmount()));

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a vehicle id ignores the tap.
                if (cartData.getVehicleId() != null) {
                    removeCartApi(cartData.getVehicleId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    @Override
    public void viewCartApi() {
        // Hidden again in both callbacks, success or error.
        view.showLoadingIndicator();

        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the request is still sent with the body
            // built so far.
            jsonObject.put("userId", dataRepository.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(body).build();

        dataRepository.viewCart(requestPattern, new ResponseCallback<CartListModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, CartListModel response) {
                view.hideLoadingIndicator();
                // Cleared before the status checks, so any answer but a non-empty status "1"
                // leaves the list empty when notifyAdapter runs below.
                cartList.clear();
                if (response != null && response.getStatus() != null && response.getStatus().equals("1")
                        && response.getData() != null && !response.getData().isEmpty()) {
                    cartList.addAll(response.getData());
                    view.dataAvilable();
                    view.setTotal(RUPEE + decimalFormat.format(getTotal()));
                } else if (response != null && response.getStatus() != null && response.getStatus().equals("2")) {
                    view.nodata();
                } else {
                    view.nodata();
                    view.showError(R.string.some_error);
                }
                // Runs on every success branch; onError leaves the list and the adapter as they
                // were.
                view.notifyAdapter();
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public void removeCartApi(String vehicleId) {
        view.showLoadingIndicator();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", dataRepository.getUserId());
            jsonObject.put("vehicleId", vehicleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RequestPattern requestPattern = new RequestPattern.RequestBuilder().setRequestBody(body).build();

        dataRepository.removeCart(requestPattern, new ResponseCallback<ErrorStatusModel>(view) {
            @Override
            public void onSuccess(RequestInfo requestInfo, ErrorStatusModel response) {
                view.hideLoadingIndicator();
                // Reloads through viewCartApi, which shows the loading indicator again and
                // rebuilds the rows and the total.
                if (response != null && response.getStatus() != null && response.getStatus().equals("1")) {
                    view.showMessage("Removed from cart.");
                    viewCartApi();
                } else if (response != null && response.getError() != null) {
                    view.showError(response.getError().toString());
                } else {
                    view.showError(R.string.some_error);
                }
            }

            @Override
            public void onError(RequestInfo requestInfo, APIError error) {
                view.hideLoadingIndicator();
                view.showError(R.string.some_error);
            }
        });
    }

    @Override
    public void removeAll() {
        // Changes only the local rows; no request is sent.
        cartList.clear();
        view.notifyAdapter();
    }

    /**
     * Adds each row's total as parsed: "100" and "250.5" give 350.5, shown as "₹ 350.50"; blank,
     * zero or non-numeric totals add 0.
     */
    private double getTotal() {
        double total = 0;
        for (CartData cartData : cartList) {
            total += parse(cartData.getTotalAmount());
        }
        return total;
    }

    private static double parse(String value) {
        if (isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String value) {
        // True for null, blank or any value parsing to zero, such as " 0.00 "; non-numeric text
        // like "NA" is not empty, so its tax line is shown.
        return value == null || value.trim().isEmpty() || parseZero(value);
    }

    private static boolean parseZero(String value) {
        try {
            return Double.parseDouble(value.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String rate(String percent) {
        // "9" becomes " (9%)", giving labels like "CGST (9%)"; null or blank adds nothing.
        return percent == null || percent.trim().isEmpty() ? "" : " (" + percent.trim() + "%)";
    }

    private static String valueOf(String value) {
        // A null amount shows as "₹ 0"; any other text is shown unchanged.
        return value == null ? "0" : value;
    }

    @Override
    public void onDestroy() {
    }
}
