/*
 * Leaderboard row parsed from JSON. win stays a string while ratio is an int, and friendship is
 * derived from two flags.
 */
package com.belrovo.showki.model;

/**
 * 排位赛排行榜
 */

public class PKRankModel {

    private String user_pic;
    private String nick_name;
    private String win;
    private int ratio;
    private String user_id;
    private int friend;
    /**
     * Has no setter, so only JSON parsing fills it.
     */
    private int is_send_friend;


    public int getFriend() {
        return friend;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getRatio() {
        return ratio;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getWin() {
        return win;
    }

    public boolean isFriend() {
        // True when either flag is 1; for example, friend 0 with is_send_friend 1 still gives
        // true, while getFriend returns the raw 0.
        return 1 == friend || 1 == is_send_friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRadio(int radio) {
        this.ratio = radio;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setWin(String win) {
        this.win = win;
    }
}
