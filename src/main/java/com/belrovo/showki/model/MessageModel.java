/*
 * One message with no setters, filled by deserialization; isRead turns the integer is_read code
 * into a boolean.
 */
package com.belrovo.showki.model;

/**
 * 消息
 */
public class MessageModel {
    private String id;
    private String title;
    private String content;
    private String time;
    /**
     * Only 1 counts as read.
     */
    private int is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    /**
     * A missing is_read stays 0 and so counts as unread.
     */
    public boolean isRead() {
        return 1 == is_read;
    }
}
