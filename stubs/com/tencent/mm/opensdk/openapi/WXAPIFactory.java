// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.opensdk.openapi).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * There is no WeChat app. A pay request is kept (lastPayReq) and answered the way WeChat answers an unpaid one: it
 * opens the app's own wxapi.WXPayEntryActivity with errCode -2 (cancelled). Only a test that sets `paid` gets errCode
 * 0; the backend's order stays unpaid until the test confirms it there.
 */
public class WXAPIFactory {

    /** Test hook: true makes pay requests answer paid. */
    public static boolean paid;
    public static PayReq lastPayReq;

    private static final String ERR_CODE = "wxapi_err_code";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(PayReq req) {
                lastPayReq = req;
                context.startActivity(new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(ERR_CODE, paid ? 0 : -2)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // Only intents built by sendReq above carry this extra; the real SDK reads the
                // response extras that WeChat itself sends.
                if (!intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
