/*
 * One PK opponent row. Its integer codes pk_result and friend are read through boolean helpers.
 * The setters let a caller update a row in place once a PK ends, storing the result, reward type,
 * reward text and friend state.
 */
package com.belrovo.showki.model;

/**
 * 可以PK的用户；pk_result 0 未PK，1 赢，2 输；status 是奖励类型（1 愿望值，2 生命值，3 阳光值）
 */
public class PKModel {

    private String id;
    private String name;
    private String user_pic;
    private int pk_result;
    private int status;
    private String reward;
    private int friend;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public int getStatus() {
        return status;
    }

    public String getReward() {
        return reward;
    }

    /**
     * Any nonzero result, win or loss, counts as already PKed.
     */
    public boolean isPked() {
        return 0 != pk_result;
    }

    /**
     * Only 1 wins, so result 2 gives isPked true and isWin false.
     */
    public boolean isWin() {
        return 1 == pk_result;
    }

    /**
     * Only 1 means friend; 0 and every other value do not.
     */
    public boolean isFriend() {
        return 1 == friend;
    }

    public void setPk_result(int pk_result) {
        this.pk_result = pk_result;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }
}
