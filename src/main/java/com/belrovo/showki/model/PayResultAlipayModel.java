/*
 * Wraps the result map of an Alipay payment into three strings.
 */
package com.belrovo.showki.model;

import java.util.Map;

/**
 * 支付宝支付返回值
 */

public class PayResultAlipayModel {

    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null.
     */
    public PayResultAlipayModel(Map<String, String> map) {
        resultStatus = map.get("resultStatus");
        result = map.get("result");
        memo = map.get("memo");
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Calls equals on the literal, so a null resultStatus, from a map without that key, gives
     * false instead of throwing.
     */
    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

}
