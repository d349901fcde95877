/*
 * Has no UI of its own. onCreate hands the launching intent to the app's WeChat API object, which
 * delivers the response to onResp, and then finishes at once. onResp turns the response into a
 * WechatPayResultEvent posted through the shared event dispatcher.
 */
package com.belrovo.showki.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belrovo.showki.App;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.EventDispatcherHolder;
import unnamed.WechatPayResultEvent;

/**
 * 微信支付回调: WeChat opens this screen with a payment's outcome (errCode 0 paid, otherwise not); the pages that
 * started the payment hear it as a WechatPayResultEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 becomes 1 and every other code becomes 2.
        EventDispatcherHolder.getInstance().post(new WechatPayResultEvent(resp.errCode == 0 ? 1 : 2));
    }
}
