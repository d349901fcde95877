// Stand-in for the Easemob helpdesk AgentInfo (com.hyphenate.helpdesk.model): the service agent of a message.
package com.hyphenate.helpdesk.model;

public class AgentInfo {

    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
