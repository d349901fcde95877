/*
 * Describes one entry in a value history: the live, shine and wish amounts as text, the event
 * code, the direction of the change, the time and the friend involved. value_type is read against
 * one of three constant groups, and isAdd reads the direction from type.
 */
package com.belrovo.showki.model;

public class ValueDynamicModel {
    /**
     * The three groups reuse the same numbers. For example, 1 is TYPE_SHINE_HABIT,
     * TYPE_WISH_FULFILL_WISH and TYPE_LIVE_WATER_AND_APPLY_FERTILIZER at once, so a value_type
     * only has one meaning once the caller knows which group applies.
     */
    public static final int TYPE_SHINE_HABIT = 1, TYPE_SHINE_GIVE = 2, TYPE_SHINE_PK = 3, TYPE_SHINE_TREE_UPGRADE = 4;
    public static final int TYPE_WISH_FULFILL_WISH = 1, TYPE_WISH_PK = 2, TYPE_WISH_PET_UPGRADE = 4,TYPE_WISH_APPLY_FERTILIZER = 6,TYPE_WISH_WATER = 5;
    public static final int TYPE_LIVE_WATER_AND_APPLY_FERTILIZER = 1, TYPE_LIVE_TREE_UPGRADE = 2, TYPE_LIVE_PK = 3, TYPE_LIVE_WATER = 6,TYPE_LIVE_APPLY_FERTILIZER = 7;

    private String live, create_time, friend, value_pre, shine;
    private String friend_id;
    private double wish;
    //类型是 动能链的细分项
    private int value_type;
    //增加和减少
    private int type;

    public String getCreate_time() {
        return create_time;
    }

    public String getFriend() {
        return friend;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public String getLive() {
        return live;
    }

    public String getShine() {
        return shine;
    }

    public int getType() {
        return type;
    }

    public String getValue_pre() {
        return value_pre;
    }

    public int getValue_type() {
        return value_type;
    }

    public int getWish() {
        return (int) Math.floor(wish);
    }

    public boolean isAdd() {
        // Only type 1 returns true. Any other code, including the default 0, returns false.
        return 1 == type;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setShine(String shine) {
        this.shine = shine;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue_pre(String value_pre) {
        this.value_pre = value_pre;
    }

    public void setValue_type(int value_type) {
        this.value_type = value_type;
    }

    public void setWish(int wish) {
        this.wish = wish;
    }
}
