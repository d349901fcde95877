// Stand-in for the Easemob helpdesk ChatManager (com.hyphenate.chat).
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversations and message listeners; with no chat server no message arrives.
 */
public class ChatManager {

    private final List<MessageListener> listeners = new ArrayList<>();

    public Conversation getConversation(String id) {
        return new Conversation(id);
    }

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public interface MessageListener {

        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }
}
