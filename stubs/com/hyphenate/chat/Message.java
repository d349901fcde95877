// Stand-in for the Easemob helpdesk Message (com.hyphenate.chat).
package com.hyphenate.chat;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A chat message with its sender, kind, body and JSON attributes.
 */
public class Message {

    public enum Direct {SEND, RECEIVE}

    public enum Type {TXT, CMD}

    private String from;
    private Direct direct = Direct.RECEIVE;
    private Type type = Type.TXT;
    private Object body;
    private final Map<String, JSONObject> attributes = new HashMap<>();

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public Type getType() {
        return type;
    }

    /** The text for a TXT message, an EMCmdMessageBody for a CMD one. */
    public Object getBody() {
        return body;
    }

    public JSONObject getJSONObjectAttribute(String name) {
        return attributes.get(name);
    }

    public boolean isNotificationMessage() {
        return attributes.containsKey("weichat");
    }
}
