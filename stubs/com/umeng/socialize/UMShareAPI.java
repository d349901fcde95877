// Stand-in for Umeng's UMShareAPI (com.umeng.socialize).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party login. No platform app is reached; the "user" answers as the test setting `answer` says (default
 * COMPLETE, with the profile in uid/name/iconUrl).
 */
public class UMShareAPI {

    public static final int COMPLETE = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    /** Test setting: how the user answers logins and shares (ShareAction reads it too). */
    public static int answer = COMPLETE;
    /** Test setting: the profile a completed login hands back (as unionid and uid, name, iconurl). */
    public static String uid = "third-party-uid";
    public static String name = "Third Party User";
    public static String iconUrl = "http://img.example/avatar.png";

    private static final int actionDelete = 1;
    private static final int actionGetProfile = 2;

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * This does nothing in this stub, while Umeng's passes the platform app's result on to the
     * waiting listener. Here the listener is called by a posted task instead.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Removing the stored authorisation always completes. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, actionDelete, new HashMap<String, String>());
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // The answer is read now, so a later change to the test setting does not alter this login.
        // The map holds only four fixed keys, unlike Umeng, which fills it from the platform's
        // reply.
        final int answer = UMShareAPI.answer;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (answer == CANCEL) {
                    listener.onCancel(platform, actionGetProfile);
                } else if (answer == ERROR) {
                    listener.onError(platform, actionGetProfile, new IllegalStateException("authorisation failed"));
                } else {
                    Map<String, String> profile = new HashMap<>();
                    profile.put("uid", uid);
                    profile.put("unionid", uid);
                    profile.put("name", name);
                    profile.put("iconurl", iconUrl);
                    listener.onComplete(platform, actionGetProfile, profile);
                }
            }
        });
    }
}
