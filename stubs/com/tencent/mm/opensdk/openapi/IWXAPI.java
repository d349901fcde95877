// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.opensdk.openapi): sends requests to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean sendReq(PayReq req);
}
