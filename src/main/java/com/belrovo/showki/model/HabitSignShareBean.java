/*
 * Holds a share URL, title and text, plus two integers, friend and sign, each filled from a JSON
 * key of the same name. Missing strings stay null and missing integers stay 0.
 */
package com.belrovo.showki.model;

public class HabitSignShareBean{
    private String share_url;
    private String share_content;
    private String share_title ;
    /**
     * No method turns friend or sign into a boolean; callers read the raw int.
     */
    private int friend;
    private int sign;

    public int getFriend() {
        return friend;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getSign() {
        return sign;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}
