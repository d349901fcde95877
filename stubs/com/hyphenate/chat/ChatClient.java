// Stand-in for the Easemob helpdesk ChatClient (com.hyphenate.chat).
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * No chat server is reached; accounts are taken as created, login always succeeds, and the signed-in user is kept
 * in the app's preferences.
 */
public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private SharedPreferences prefs;

    public static ChatClient getInstance() {
        return instance;
    }

    /**
     * Options are ignored here, while the helpdesk SDK reads its app key and tenant id from them.
     */
    public boolean init(Context context, Options options) {
        prefs = context.getSharedPreferences("helpdesk", Context.MODE_PRIVATE);
        return true;
    }

    /**
     * Empty here; the SDK switches its debug logging.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return prefs.getString("user", null) != null;
    }

    public void createAccount(String userName, String password, Callback callback) {
        callback.onSuccess();
    }

    public void login(String userName, String password, Callback callback) {
        prefs.edit().putString("user", userName).apply();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, Callback callback) {
        prefs.edit().remove("user").apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static class Options {

        public void setAppkey(String appKey) {
        }

        public void setTenantId(String tenantId) {
        }

        public Options showAgentInputState() {
            return this;
        }

        public Options showVisitorWaitCount() {
            return this;
        }
    }
}
