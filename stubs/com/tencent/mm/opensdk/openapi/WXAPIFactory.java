// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * There is no WeChat app, so a pay request is only kept (lastPayReq, for tests) and no result ever comes back: the
 * order stays unpaid.
 */
public class WXAPIFactory {

    public static PayReq lastPayReq;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                lastPayReq = req;
                return true;
            }
        };
    }
}
