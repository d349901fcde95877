/*
 * Holds one discussion entry: the poster's picture and name, the content, a value string and the
 * creation time. All five are kept as strings, with no parsing or checks.
 */
package com.belrovo.showki.model;

public class WishDiscussModel {
    /**
     * create_time stays a string, so any date formatting or sorting is left to the code that reads
     * it.
     */
    private String user_pic, name, content, value, create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getName() {
        return name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getValue() {
        return value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
