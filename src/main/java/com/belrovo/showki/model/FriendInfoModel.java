/*
 * Friend record parsed by Gson, carrying display fields, scores, friendship flags from the JSON
 * and selection flags set through setters. Score fields are stored as doubles and read back
 * floored to ints. The user id is taken from whichever of the three id fields is filled first.
 */
package com.belrovo.showki.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 好友信息
 */

public class FriendInfoModel implements Serializable{

    /**
     * Accepts the picture under either the user_pic or the head_img JSON key.
     */
    @SerializedName(value = "user_pic", alternate = "head_img")
    private String user_pic;
    private String content; // 留言
    private double live; // 活跃值
    private double shine; // 闪光值
    private double wish; // 育苗值
    private String name; // 昵称
    private String friend_id;
    private int pet; // 等级项虫宠
    private String id;
    private String user_id;

    private int is_friend = 0;// 是否是好友
    private int is_send_friend = 0; // 是否已经发出添加好友的请求
    private boolean addFriend = false; // 是否已经选择发出添加好友的请求
    private boolean checked = false;   // 是否已经选择成为好友
    private boolean self = false;      // 自己是否为一员

    public String getUser_pic() {
        return user_pic;
    }

    public String getContent() {
        return content;
    }

    /**
     * Math.floor rounds down before the cast, so 12.9 gives 12 and -0.5 gives -1.
     */
    public int getLive() {
        return (int) Math.floor(live);
    }

    public int getShine() {
        return (int) Math.floor(shine);
    }

    public int getWish() {
        return (int) Math.floor(wish);
    }

    public String getName() {
        return name;
    }

    public int getPet() {
        return pet;
    }

    public String getFriend_id() {
        return friend_id;
    }

    /**
     * Returns the first non-empty value among id, friend_id and user_id, in that order; for
     * example, id "" and friend_id "42" give "42". When id and friend_id are both empty, user_id
     * is returned as it is, even if null or empty.
     */
    public String getUser_id() {
        return !TextUtils.isEmpty(id) ? id
                : !TextUtils.isEmpty(friend_id) ? friend_id
                : user_id;
    }

    /**
     * True when either flag is 1, so a sent request counts the same as an accepted friendship.
     */
    public boolean isFriend() {
        return 1 == is_friend
                || 1 == is_send_friend;
    }

    public boolean isAddFriend() {
        return addFriend;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelf() {
        return self;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShine(int shine) {
        this.shine = shine;
    }

    public void setWish(int wish) {
        this.wish = wish;
    }

    public void setAddFriend(boolean addFriend) {
        this.addFriend = addFriend;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    /**
     * Writes only user_id, so getUser_id still returns id or friend_id whenever either one is
     * non-empty.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
