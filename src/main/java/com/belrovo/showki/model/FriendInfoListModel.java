/*
 * JSON holder for a friend list; nu stays 0 and list stays null when the response omits them.
 */
package com.belrovo.showki.model;

import java.util.List;

/**
 * JSON实体类，好友列表
 */

public class FriendInfoListModel {

    private int nu = 0;
    private List<FriendInfoModel> list;

    public List<FriendInfoModel> getList() {
        return list;
    }

    public int getNu() {
        return nu;
    }

    public void setList(List<FriendInfoModel> list) {
        this.list = list;
    }

    public void setNu(int nu) {
        this.nu = nu;
    }

}
