/*
 * A WeChat Pay order parsed from JSON. getPayReq copies its seven fields one to one into the
 * WeChat SDK's PayReq.
 */
package com.belrovo.showki.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付订单（payInfo、payRecharge 返回的 wx_info），转成微信 SDK 的 PayReq
 */
public class PayWeChatModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so this Gson annotation maps the JSON key package onto
     * packageValue.
     */
    @SerializedName("package")
    private String packageValue;
    private String sign;

    public PayReq getPayReq() {
        // Each call builds a new PayReq from the current field values.
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageValue;
        req.sign = sign;
        return req;
    }
}
