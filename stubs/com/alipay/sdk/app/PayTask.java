// Stand-in for Alipay's PayTask (com.alipay.sdk.app).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay is reached; payV2 answers unpaid (resultStatus 6001, cancelled) unless a test sets `paid` (then 9000,
 * success). The last order string is kept in lastOrder.
 */
public class PayTask {

    /** Test hook: true makes payV2 answer success. */
    public static boolean paid;
    public static String lastOrder;

    /**
     * The activity is ignored here; the real PayTask uses it to open Alipay's payment page.
     */
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "cancelled");
        return result;
    }
}
