// Stand-in for the Alipay SDK: there is no Alipay here, so every payment answers unpaid (cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** Alipay's status for a payment the user did not complete. */
    private static final String NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + NOT_PAID + "};memo={支付未完成};result={}";
    }
}
