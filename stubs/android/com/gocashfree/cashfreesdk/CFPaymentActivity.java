// Stand-in for the CashFree payment SDK's checkout screen: it takes the order CFPaymentService.doPayment
// started it with and at once gives back the SDK's result extras (orderId, orderAmount, txStatus, txMsg and,
// when a test asked for it, referenceId). Unless a test called CFPaymentService.answerNextWith, the order
// stays unpaid ("CANCELLED").
package com.gocashfree.cashfreesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public class CFPaymentActivity extends Activity {

    static final String EXTRA_PARAMS = "cf_params";
    static final String EXTRA_TOKEN = "cf_token";
    static final String EXTRA_STAGE = "cf_stage";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, String> params = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
        String[] answer = CFPaymentService.takeAnswer();
        Intent result = new Intent();
        result.putExtra("orderId", params == null ? null : params.get(CFPaymentService.PARAM_ORDER_ID));
        result.putExtra("orderAmount", params == null ? null : params.get(CFPaymentService.PARAM_ORDER_AMOUNT));
        result.putExtra("txStatus", answer[0]);
        result.putExtra("txMsg", "SUCCESS".equals(answer[0]) ? "Transaction successful" : "Payment not made (billing stand-in)");
        if (answer[1] != null) {
            result.putExtra("referenceId", answer[1]);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
