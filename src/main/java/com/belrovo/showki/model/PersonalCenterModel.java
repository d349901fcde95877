/*
 * Personal-center data parsed from JSON. Counts arrive as doubles that are read back floored to
 * ints, or as ints or strings. getWallet is the only derived value: it adds the two balance
 * strings into a whole number.
 */
package com.belrovo.showki.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 个人中心
 */

public class PersonalCenterModel {

    private double live_nu;
    private double shine_nu;
    /**
     * Scores are doubles so fractional JSON values still parse; their getters floor them, so 8.6
     * gives 8.
     */
    private double wish_nu;
    private String nick_name;
    private String head_img;
    private String balance;
    private String balance_lock;
    /**
     * habit_nu and bottle are kept as strings, while the other counts here are ints.
     */
    private String habit_nu;
    private String bottle;

    private int wish_order;
    /**
     * package is a Java keyword, so the field is named packageX and mapped back to the JSON key
     * package.
     */
    @SerializedName(value = "package")
    private int packageX;
    private int friend;
    private int tree_nu;
    private int invite;
    private int gender;
    private int bottle_re;
    private String name;

    public String getBalance() {
        return balance;
    }

    public String getBalance_lock() {
        return balance_lock;
    }

    public String getBottle() {
        return bottle;
    }

    public int getBottle_re() {
        return bottle_re;
    }

    public int getFriend() {
        return friend;
    }

    public int getGender() {
        return gender;
    }

    public String getHabit_nu() {
        return habit_nu;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getInvite() {
        return invite;
    }

    public int getLive_nu() {
        return (int) Math.floor(live_nu);
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getPackageX() {
        return packageX;
    }

    public int getShine_nu() {
        return (int) Math.floor(shine_nu);
    }

    public int getTree_nu() {
        return tree_nu;
    }

    /**
     * Adds balance and balance_lock, skipping either one when null or empty, then floors the sum.
     * For example, "12.5" and "3.8" give 16.3 and return "16"; both empty return "0"; "-0.5" alone
     * returns "-1". A non-numeric string makes Double.valueOf throw NumberFormatException.
     */
    public String getWallet() {
        double result = 0;
        if (!TextUtils.isEmpty(balance)) {
            result += Double.valueOf(balance);
        }
        if (!TextUtils.isEmpty(balance_lock)) {
            result += Double.valueOf(balance_lock);
        }
        // The int cast after floor turns any sum beyond the int range into Integer.MAX_VALUE or
        // Integer.MIN_VALUE.
        return String.valueOf((int) Math.floor(result));
    }

    public int getWish_nu() {
        return (int) Math.floor(wish_nu);
    }

    public int getWish_order() {
        return wish_order;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalance_lock(String balance_lock) {
        this.balance_lock = balance_lock;
    }

    public void setBottle(String bottle) {
        this.bottle = bottle;
    }

    public void setBottle_re(int bottle_re) {
        this.bottle_re = bottle_re;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHabit_nu(String habit_nu) {
        this.habit_nu = habit_nu;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    /**
     * The setters take ints, so a value set in code has no fraction for the getter to floor.
     */
    public void setLive_nu(int live_nu) {
        this.live_nu = live_nu;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPackageX(int packageX) {
        this.packageX = packageX;
    }

    public void setShine_nu(int shine_nu) {
        this.shine_nu = shine_nu;
    }

    public void setTree_nu(int tree_nu) {
        this.tree_nu = tree_nu;
    }

    public void setWish_nu(int wish_nu) {
        this.wish_nu = wish_nu;
    }

    public void setWish_order(int wish_order) {
        this.wish_order = wish_order;
    }
}
