// Stand-in for the Easemob helpdesk Conversation (com.hyphenate.chat): a chat with one service number.
package com.hyphenate.chat;

public class Conversation {

    private final String id;

    Conversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    /** The service's official account; the stand-in's conversations have none. */
    public OfficialAccount getOfficialAccount() {
        return null;
    }

    public static class OfficialAccount {

        private String name;

        public String getName() {
            return name;
        }
    }
}
