// Stand-in for the CashFree payment SDK's CFPaymentService (the billing service; its checkout can't run
// here): doPayment takes the order and starts CFPaymentActivity for REQ_CODE, which answers the order
// unpaid (txStatus "CANCELLED"), so nothing is ever paid. Only a test's own call to answerNextWith
// makes the next payment answer something else, such as "SUCCESS" with a reference id.
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CFPaymentService {

    /** Request code of the payment result that comes back in onActivityResult. */
    public static final int REQ_CODE = 9919;

    public static final String PARAM_APP_ID = "appId";
    public static final String PARAM_ORDER_ID = "orderId";
    public static final String PARAM_ORDER_AMOUNT = "orderAmount";
    public static final String PARAM_ORDER_CURRENCY = "orderCurrency";
    public static final String PARAM_CUSTOMER_PHONE = "customerPhone";
    public static final String PARAM_CUSTOMER_EMAIL = "customerEmail";

    private static final CFPaymentService INSTANCE = new CFPaymentService();

    private static String nextStatus;
    private static String nextReferenceId;

    private CFPaymentService() {
    }

    public static CFPaymentService getCFPaymentServiceInstance() {
        return INSTANCE;
    }

    /** Starts the checkout of an order (params PARAM_*) with the token from cftoken/order. */
    public void doPayment(Context context, Map<String, String> params, String token, String stage) {
        Intent intent = new Intent(context, CFPaymentActivity.class);
        intent.putExtra(CFPaymentActivity.EXTRA_PARAMS, new HashMap<>(params));
        intent.putExtra(CFPaymentActivity.EXTRA_TOKEN, token);
        intent.putExtra(CFPaymentActivity.EXTRA_STAGE, stage);
        ((Activity) context).startActivityForResult(intent, REQ_CODE);
    }

    /** For tests only: the next payment answers this txStatus (and referenceId) instead of "CANCELLED". */
    public static synchronized void answerNextWith(String txStatus, String referenceId) {
        nextStatus = txStatus;
        nextReferenceId = referenceId;
    }

    /** The answer of one payment: {txStatus, referenceId}; a test's answer is used once. */
    static synchronized String[] takeAnswer() {
        String[] answer = {nextStatus == null ? "CANCELLED" : nextStatus, nextStatus == null ? null : nextReferenceId};
        nextStatus = null;
        nextReferenceId = null;
        return answer;
    }
}
