/*
 * Callback that receives a broadcast event name and its payload.
 */
package com.hyphenate.helpdesk.easeui.inter;

public interface IListener {
    void notifyEvent(String event,Object object);
}
