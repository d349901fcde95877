/*
 * One row of the list inside MyInviteModel. Every field, including ratio, invite and invite_min,
 * keeps the JSON text with no numeric parsing, and a missing key leaves the field null.
 */
package com.belrovo.showki.model;

/**
 * 我的邀请
 */

public class MyInviteDetailModel {

    private String ratio;
    private String name;
    private String invite;
    private String invite_min;

    public String getInvite() {
        return invite;
    }

    public String getInvite_min() {
        return invite_min;
    }

    public String getName() {
        return name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public void setInvite_min(String invite_min) {
        this.invite_min = invite_min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}
