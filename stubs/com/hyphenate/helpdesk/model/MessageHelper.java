// Stand-in for the Easemob helpdesk MessageHelper (com.hyphenate.helpdesk.model): reads helpdesk data off a message.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;

public class MessageHelper {

    /** The stand-in's messages carry no agent. */
    public static AgentInfo getAgentInfo(Message message) {
        return null;
    }
}
