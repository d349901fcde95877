/*
 * Holds a user's profile: identity, contact details, linked account tokens, an address and a set
 * of coded personal attributes. It also carries int flags for tree, habit and password state.
 * Yes/no questions are answered by comparing these int codes with 1, and the boolean setters write
 * the codes back, so both forms stay consistent. Because the class implements Serializable, the
 * AddressModel in address must also be serializable for an instance with an address to be written.
 */
package com.belrovo.showki.model;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    private String nick_name, user_id, Qr_img;
    private String name, head_img, email, birth, phone;
    private String weChat_account, alipay_cash_account;
    private String qq_token;
    private String weixin_token;
    private String weibo_token;
    private String token;
    private AddressModel address;
    /**
     * These four coded attributes start at -1 instead of 0, so a fresh instance can tell an unset
     * value apart from a code of 0.
     */
    private int profession = -1;
    private int education = -1;
    private int children = -1;
    private int marry = -1;
    private int tree;
    private int gender;
    private int status;
    /**
     * habitNumber is a plain count read by getHabitNumber, while habit is the 0/1 code read by
     * isHaveHabit. The two are set independently.
     */
    private int habitNumber;
    private int habit;

    public AddressModel getAddress() {
        return address;
    }

    public String getAlipay_cash_account() {
        return alipay_cash_account;
    }

    public int getHabitNumber() {
        return habitNumber;
    }

    public String getBirth() {
        return birth;
    }

    public int getChildren() {
        return children;
    }

    public int getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public int getHabit() {
        return habit;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getMarry() {
        return marry;
    }

    public String getName() {
        return name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getProfession() {
        return profession;
    }

    public String getQq_token() {
        return qq_token;
    }

    public String getQr_img() {
        return Qr_img;
    }

    public String getToken() {
        return token;
    }

    public int getTree() {
        return tree;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getWeChat_account() {
        return weChat_account;
    }

    public String getWeibo_token() {
        return weibo_token;
    }

    public String getWeixin_token() {
        return weixin_token;
    }

    public boolean isHaveHabit() {
        // True only for exactly 1. A code of 2 or -1 gives false, the same as 0.
        return 1 == habit;
    }

    public boolean isHaveTree() {
        return 1 == tree;
    }

    public boolean isNeedPassword() {
        // status 1 is the only value that makes this true. Every other code, including the default
        // 0, gives false.
        return 1 == status;
    }

    public void setAddress(AddressModel address) {
        this.address = address;
    }

    public void setAlipay_cash_account(String alipay_cash_account) {
        this.alipay_cash_account = alipay_cash_account;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHabit(int habit) {
        this.habit = habit;
    }

    public void setHabit(boolean haveHabit) {
        // Maps true to 1 and false to 0 and goes through the int overload, so isHaveHabit
        // afterwards returns the boolean that was passed in.
        setHabit(haveHabit ? 1 : 0);
    }

    public void setHabitNumber(int habitNumber) {
        this.habitNumber = habitNumber;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setMarry(int marry) {
        this.marry = marry;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setQq_token(String qq_token) {
        this.qq_token = qq_token;
    }

    /**
     * Assigns the capitalised Qr_img field, which is the one getQr_img reads.
     */
    public void setQr_img(String qr_img) {
        Qr_img = qr_img;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTree(int tree) {
        this.tree = tree;
    }

    public void setTree(boolean haveTree) {
        // Uses the same mapping as setHabit(boolean): setTree(true) stores 1, which isHaveTree
        // then reports as true.
        setTree(haveTree ? 1 : 0);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setWeChat_account(String weChat_account) {
        this.weChat_account = weChat_account;
    }

    public void setWeibo_token(String weibo_token) {
        this.weibo_token = weibo_token;
    }

    public void setWeixin_token(String weixin_token) {
        this.weixin_token = weixin_token;
    }
}
