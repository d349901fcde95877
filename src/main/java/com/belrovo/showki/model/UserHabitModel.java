/*
 * Summarises a user's habits: percentages, shine values, progress, counts and a state code, plus
 * the per-habit UserHabitDetailModel entries in userSign. The shine values are stored as doubles
 * and read back as floored ints.
 */
package com.belrovo.showki.model;

import java.util.List;

public class UserHabitModel {
    private float pre = 0.0f;
    private double shine_pre = 0.0;
    private int state = 0;
    private int perfect, progress, sign_nu, last_pk;
    private double shine = 0.0;
    private List<UserHabitDetailModel> userSign;

    public int getLast_pk() {
        return last_pk;
    }

    public int getPerfect() {
        return perfect;
    }

    public float getPre() {
        return pre;
    }

    public int getProgress() {
        // Returns the magnitude, so a stored -12 reads as 12. Integer.MIN_VALUE has no positive
        // int counterpart, so it stays negative.
        return Math.abs(progress);
    }

    public int getShine() {
        // Floors before the cast, so 42.99 reads as 42. setShine accepts only ints, so a fraction
        // can only come from a write that bypasses it.
        return (int) Math.floor(shine);
    }

    public int getShine_pre() {
        return (int) Math.floor(shine_pre);
    }

    public int getSign_nu() {
        return sign_nu;
    }

    public int getState() {
        return state;
    }

    public List<UserHabitDetailModel> getUserSign() {
        return userSign;
    }

    public void setLast_pk(int last_pk) {
        this.last_pk = last_pk;
    }

    public void setPerfect(int perfect) {
        this.perfect = perfect;
    }

    public void setPre(float pre) {
        this.pre = pre;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setShine(int shine) {
        this.shine = shine;
    }

    public void setShine_pre(int shine_pre) {
        this.shine_pre = shine_pre;
    }

    public void setSign_nu(int sign_nu) {
        this.sign_nu = sign_nu;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserSign(List<UserHabitDetailModel> userSign) {
        this.userSign = userSign;
    }
}
