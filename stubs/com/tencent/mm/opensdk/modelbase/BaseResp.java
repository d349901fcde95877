// Stand-in for the WeChat SDK's BaseResp (com.tencent.mm.opensdk.modelbase): the answer to a request.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {

    /** 0 when the request succeeded (a payment was made); -1 failed, -2 cancelled by the user. */
    public int errCode;
}
