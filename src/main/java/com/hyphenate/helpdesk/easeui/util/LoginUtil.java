/*
 * Connects a user to the chat service and reports the result to a single
 * OnConnectCustomerListener. connectCustomer stores the listener and, if a session already exists,
 * reports success at once. Otherwise it reports loading, tries to create the account, and logs in
 * whether creation succeeds or fails; the login result then goes to onSuccess or onError. The
 * listener is one shared field, so a later connectCustomer call changes which listener earlier
 * pending callbacks reach.
 */
package com.hyphenate.helpdesk.easeui.util;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.inter.OnConnectCustomerListener;

public class LoginUtil {
    private OnConnectCustomerListener onConnectCustomerListener;
    private static LoginUtil loginUtil;

    private LoginUtil() {
    }

    private void connectKF(final String userId, final String password) {
        if (ChatClient.getInstance().isLoggedInBefore()){
            onConnectCustomerListener.onSuccess();
            return;
        }
        onConnectCustomerListener.onLoading();
        ChatClient.getInstance().createAccount(userId, password, new Callback() {
            @Override
            public void onSuccess() {
                login(userId,password);
            }
            @Override
            public void onError(int error, String errorMsg) {
                login(userId,password);
            }
            @Override
            public void onProgress(int progress, String status) {
            }
        });

    }


    public static LoginUtil getLoginUtil() {
        if (loginUtil == null) {
            loginUtil = new LoginUtil();
        }
        return loginUtil;

    }

    private void login(String userId, String password) {
        ChatClient.getInstance().login(userId, password, new Callback() {
            @Override
            public void onSuccess() {
                onConnectCustomerListener.onSuccess();
            }

            @Override
            public void onError(int error, String errorMsg) {
                onConnectCustomerListener.onError(error,errorMsg);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void connectCustomer(String userId, String password, OnConnectCustomerListener onConnectCustomerListener) {
        // Stored before connectKF runs, because connectKF and its callbacks call this listener
        // directly.
        this.onConnectCustomerListener = onConnectCustomerListener;
        connectKF(userId, password);
    }

    public void logout() {
        // Logs out only when a session exists, passing false and no callback.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            ChatClient.getInstance().logout(false, null);
        }
    }
}
