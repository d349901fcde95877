/*
 * Holds the state of a user's tree as read from JSON: type, level, progress, counters for holes,
 * bottles, pets and friends, a planted flag and the owner's identity. The getters for type and
 * level clamp the stored values into their ranges. isPlaceTree and setPlaceTree translate between
 * the 0/1 planted code and a boolean. getFriendInfoModel exposes the owner as a FriendInfoModel.
 */
package com.belrovo.showki.model;

import com.google.gson.annotations.SerializedName;

public class TreeInfoModel {
    //type介于 1~6
    private int tree_type = 1;
    //level介于 1~4
    private int tree_level = 1;
    private int tree_progress, hole_num, bottle, bottle_re;
    private int is_plant = 0;
    /**
     * Gson reads this field from either the "pet" key or the "pet_own" key, and writes it back
     * under "pet".
     */
    @SerializedName(value = "pet",alternate = "pet_own")
    private int pet;
    private int friend_nu = 0;
    private String nick_name, user_id, user_pic;

    /**
     * Adds the two bottle counters, so bottle 3 and bottle_re 2 report 5.
     */
    public int getButterflyNumber() {
        return bottle_re + bottle;
    }

    public FriendInfoModel getFriendInfoModel() {
        FriendInfoModel friendInfoModel = new FriendInfoModel();
        friendInfoModel.setUser_id(user_id);
        friendInfoModel.setName(nick_name);
        friendInfoModel.setUser_pic(user_pic);
        return friendInfoModel;
    }

    public int getFriend_nu() {
        return friend_nu;
    }

    public int getHole_num() {
        return hole_num;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPet() {
        return pet;
    }

    public int getTree_level() {
        // The setter stores any value, so the clamping happens on read: 7 gives 4, 0 or a negative
        // value gives 1, and 3 stays 3.
        return (tree_level > 4) ? 4 : ((tree_level < 1) ? 1 : tree_level);
    }

    public int getTree_progress() {
        return tree_progress;
    }

    public int getTree_type() {
        return (tree_type > 6) ? 6 : ((tree_type < 1) ? 1 : tree_type);
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public boolean isPlaceTree() {
        return 1 == is_plant;
    }

    public void setHole_num(int hole_num) {
        this.hole_num = hole_num;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public void setPlaceTree(boolean is_plant) {
        if (is_plant) this.is_plant = 1;
        else this.is_plant = 0;
    }

    public void setTree_level(int tree_level) {
        this.tree_level = tree_level;
    }

    public void setTree_progress(int tree_progress) {
        this.tree_progress = tree_progress;
    }

    public void setTree_type(int tree_type) {
        this.tree_type = tree_type;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
