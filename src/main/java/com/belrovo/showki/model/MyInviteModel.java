/*
 * Invite summary parsed from JSON: an invite code, a list of MyInviteDetailModel rows, and level
 * and count values.
 */
package com.belrovo.showki.model;

import java.util.List;

public class MyInviteModel {

    private String invite_code;
    /**
     * Null when the JSON has no list key; setList stores the caller's list reference.
     */
    private List<MyInviteDetailModel> list;
    private String live_extra;
    /**
     * The only integer field; the invite code, live_extra and user_level stay strings.
     */
    private int user_invite;
    private String user_level;

    public String getInvite_code() {
        return invite_code;
    }

    public List<MyInviteDetailModel> getList() {
        return list;
    }

    public String getLive_extra() {
        return live_extra;
    }

    public int getUser_invite() {
        return user_invite;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public void setList(List<MyInviteDetailModel> myInviteDetailModelList) {
        this.list = myInviteDetailModelList;
    }

    public void setLive_extra(String live_extra) {
        this.live_extra = live_extra;
    }

    public void setUser_invite(int user_invite) {
        this.user_invite = user_invite;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }
}
