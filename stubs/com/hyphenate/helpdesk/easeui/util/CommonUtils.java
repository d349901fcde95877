// Stand-in for the Easemob helpdesk CommonUtils (com.hyphenate.helpdesk.easeui.util): the short text of a message.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.Message;

public class CommonUtils {

    public static String getMessageDigest(Message message, Context context) {
        // Non-text kinds give their type name in brackets, not the helpdesk's localized label.
        return message.getType() == Message.Type.TXT ? String.valueOf(message.getBody()) : "[" + message.getType() + "]";
    }
}
