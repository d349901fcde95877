/*
 * History entry parsed from JSON, holding a user's picture and nickname, a type, a creation time,
 * a status and a value.
 */
package com.belrovo.showki.model;

/**
 * PK记录
 */

public class PKRecordModel {

    private String user_pic;
    private String nick_name;
    private int type;
    private String id;
    private String create_time;
    /**
     * status and value have no setters, so only JSON parsing fills them.
     */
    private int status;
    private double value;

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getType() {
        return type;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public boolean isWin() {
        // Only status 1 counts as a win; 0, 2 or a missing key give false.
        return 1 == status;
    }

    public int getValue() {
        // Floors the double, so 3.99 gives 3.
        return (int) Math.floor(value);
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
