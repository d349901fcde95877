// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.opensdk.openapi): sends requests to the WeChat app and reads
// its answers.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean sendReq(PayReq req);

    /** Hands the answer carried by an intent that WeChat opened to the handler; false if the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
