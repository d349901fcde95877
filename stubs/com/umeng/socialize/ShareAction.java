// Stand-in for Umeng's ShareAction (com.umeng.socialize).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * A share that reaches no platform; the listener gets the answer of the test setting UMShareAPI.answer. The last
 * share is kept in `last` for tests.
 */
public class ShareAction {

    public static ShareAction last;

    public SHARE_MEDIA platform;
    public String text;
    public UMWeb media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        last = this;
        // Nothing is opened here, unlike Umeng, which starts the chosen platform's app or page.
        // The answer is read when share() is called, so changing UMShareAPI.answer before the
        // posted task runs does not change this share's outcome.
        final int answer = UMShareAPI.answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onStart(platform);
                if (answer == UMShareAPI.CANCEL) {
                    listener.onCancel(platform);
                } else if (answer == UMShareAPI.ERROR) {
                    listener.onError(platform, new IllegalStateException("share failed"));
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }
}
