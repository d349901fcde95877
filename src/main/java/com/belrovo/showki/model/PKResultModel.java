/*
 * Result parsed from JSON, holding a status, a value and a reward. This class itself never uses
 * the three TYPE constants.
 */
package com.belrovo.showki.model;

/**
 * PK结果
 */

public class PKResultModel {

    public static final int TYPE_WISH = 1;
    public static final int TYPE_LIFE = 2;
    public static final int TYPE_SHINE = 3;

    private double reward; // 得到闪光值
    private int status; // 胜负
    private double value; // 得到的值

    public int getStatus() {
        return status;
    }

    public int getValue() {
        return (int) Math.floor(value);
    }

    public boolean isWined() {
        // Uses the same test as PKRecordModel.isWin, so only status 1 is true.
        return 1 == status;
    }

    public int getReward() {
        return (int) Math.floor(reward);
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
