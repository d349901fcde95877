/*
 * Payment data holding WeChat order data read from the wx_info key, plus an Alipay order string.
 * The string has no annotation, so Gson reads it from a key named aliPayOrderStr, and code can
 * also set it.
 */
package com.belrovo.showki.model;

import com.google.gson.annotations.SerializedName;

/**
 * 支付信息
 */

public class PayInfoModel {

    @SerializedName(value = "wx_info")
    private PayWeChatModel payWeChatModel;
    private String aliPayOrderStr;

    public PayWeChatModel getPayWeChatModel() {
        return payWeChatModel;
    }

    public void setAliPayOrderStr(String aliPayOrderStr) {
        this.aliPayOrderStr = aliPayOrderStr;
    }

    public String getAliPayOrderStr() {
        return aliPayOrderStr;
    }
}
