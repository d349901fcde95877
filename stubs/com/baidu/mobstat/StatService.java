// Stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat): page and channel reports; nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void setAppChannel(Context context, String channel, boolean withManifest) {
    }
}
