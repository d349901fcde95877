// Stand-in for GrowingIO's UiHandler (com.growingio.android.sdk.utils): posts to the main thread.
package com.growingio.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
