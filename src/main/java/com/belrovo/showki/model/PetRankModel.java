/*
 * Describes one entry of a pet ranking: a user's id, nickname and picture, plus pet, wish and live
 * counts. getFriendInfoModel turns the user part into a FriendInfoModel. The wish and live getters
 * return floored whole numbers as strings.
 */
package com.belrovo.showki.model;

public class PetRankModel {
    private String nick_name;
    private String id;
    private String user_pic;
    private int pet_nu;
    private double wish_nu;
    private double live_nu;

    /**
     * Builds a new FriendInfoModel on every call, so setters called on the returned object never
     * change this entry's fields.
     */
    public FriendInfoModel getFriendInfoModel() {
        FriendInfoModel friendInfoModel = new FriendInfoModel();
        friendInfoModel.setUser_id(id);
        friendInfoModel.setName(nick_name);
        friendInfoModel.setUser_pic(user_pic);
        return friendInfoModel;
    }

    public String getId() {
        return id;
    }

    /**
     * Floors and then formats, so 15.8 becomes "15".
     */
    public String getLive_nu() {
        return String.valueOf((int)Math.floor(live_nu));
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPet_nu() {
        return pet_nu;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getWish_nu() {
        return String.valueOf((int)Math.floor(wish_nu));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive_nu(double live_nu) {
        this.live_nu = live_nu;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPet_nu(int pet_nu) {
        this.pet_nu = pet_nu;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setWish_nu(double wish_nu) {
        this.wish_nu = wish_nu;
    }
}
