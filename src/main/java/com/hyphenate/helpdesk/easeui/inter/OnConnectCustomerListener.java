/*
 * Callbacks for a connection attempt: loading, success, or error code.
 */
package com.hyphenate.helpdesk.easeui.inter;

public interface OnConnectCustomerListener {
    void onSuccess();
    void onError(int errorCode,String errorMessage);
    void onLoading();
}
