/*
 * Holds one wish: its id, names, description, pictures, owner, time, several int counters and a
 * status code, plus a like flag. getWish_nu substitutes "0" for a missing count. isConducting and
 * isLiked turn int codes into booleans. Because the class implements Serializable, all of its
 * fields are written together.
 */
package com.belrovo.showki.model;

import android.text.TextUtils;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WishDetailModel implements Serializable {
    private String id, name, desc, nick_name, time, user_pic, pic, wish_name, user_id;
    private int count, num, status, part, help;
    /**
     * Gson fills like from the JSON key "is_praise". When that key is absent the initial 0 stays,
     * and isLiked returns false.
     */
    @SerializedName(value = "is_praise")
    private int like = 0;
    private String wish_nu;
    private String collect_wish_nu;

    public String getCollect_wish_nu() {
        return collect_wish_nu;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public int getHelp() {
        return help;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }


    public String getNick_name() {
        return nick_name;
    }

    public int getNum() {
        return num;
    }

    public int getPart() {
        return part;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getWish_name() {
        return wish_name;
    }

    public String getWish_nu() {
        // Null or empty gives "0", so callers always get non-empty text. Any other text, even
        // "abc", passes through unchanged. collect_wish_nu gets no such default and can come back
        // null.
        return TextUtils.isEmpty(wish_nu) ? "0" : wish_nu;
    }

    public boolean isConducting() {
        // Status 0, which is also the value of an unset status, is the only one counted as
        // conducting.
        return getStatus() == 0;
    }

    public boolean isLiked() {
        return 1 == like;
    }

    public void setCollect_wish_nu(String collect_wish_nu) {
        this.collect_wish_nu = collect_wish_nu;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHelp(int help) {
        this.help = help;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setWish_name(String wish_name) {
        this.wish_name = wish_name;
    }

    public void setWish_nu(String wish_nu) {
        this.wish_nu = wish_nu;
    }
}
