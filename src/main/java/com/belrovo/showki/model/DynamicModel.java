/*
 * One feed entry with no setters, so its fields are filled only by deserialization; type and
 * is_read stay integer codes that the two helpers turn into checks.
 */
package com.belrovo.showki.model;

/**
 * 一条动态：浇水、施肥、留言（waterOwn）或心愿动态（wishRecent）
 */
public class DynamicModel {
    private String id;
    private String nick_name;
    private String user_pic;
    private String content;
    private String create_time;
    private int type;       // 1 浇水，2 施肥，3 留言，其他为文字动态
    private int is_read;    // 留言是否已读，1 为已读

    public String getId() {
        return id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    /**
     * Only type 3 is true; 1, 2 and every other value give false.
     */
    public boolean isLeaveWord() {
        return type == 3;
    }

    /**
     * Any is_read other than 1, including an absent field left at 0, reads as unread.
     */
    public boolean isReading() {
        return is_read == 1;
    }
}
