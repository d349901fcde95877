// Stand-in for the Easemob EMCmdMessageBody (com.hyphenate.chat): the body of a command message.
package com.hyphenate.chat;

public class EMCmdMessageBody {

    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }
}
