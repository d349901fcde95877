// Stand-in for Umeng's WBShareCallBackActivity (com.umeng.socialize.media).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen Sina Weibo returns to after a share; with no Weibo app it just closes.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Umeng's activity passes Weibo's reply on to the share listener. Nothing is reported
        // here.
        finish();
    }
}
