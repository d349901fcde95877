/*
 * Holds one transaction record: id, value, user picture, creation time and friend as strings, plus
 * an int type and an int payment code. The TYPE_PAY constants name three payment code values: 0, 1
 * and 2.
 */
package com.belrovo.showki.model;

public class TransactionDetailModel {

    /**
     * pay_type is stored without any check against these codes. An unset pay_type reads 0, which
     * is the same number as TYPE_PAY_GOLD.
     */
    public static final int TYPE_PAY_GOLD = 0;
    public static final int TYPE_PAY_WECHAT = 1;
    public static final int TYPE_PAY_ALIPAY = 2;
    private String id, value, user_pic, create_time, friend;
    /**
     * type and pay_type are separate codes, and nothing in this class ties type to the payment
     * constants.
     */
    private int type, pay_type;

    public String getCreate_time() {
        return create_time;
    }

    public String getFriend() {
        return friend;
    }

    public String getId() {
        return id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getType() {
        return type;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getValue() {
        return value;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
