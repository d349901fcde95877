/*
 * Holds one habit and its sign-in state for a user. Most accessors return fields exactly as
 * stored. The "is" methods turn string or int codes into booleans: only the exact code "1" or 1
 * counts as true, and a numeric target of 0 counts as no target. Because the class implements
 * Serializable, the list held in sign must itself be serializable for an instance to be written.
 */
package com.belrovo.showki.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserHabitDetailModel implements Serializable{

    private String habit_id;
    private float sign_prev;
    /**
     * Gson fills habitPic from the JSON key "poster" rather than from the field name.
     */
    @SerializedName(value = "poster")
    private String habitPic;
    private int is_sign,sign_nu,sign_today;
    private String name, num, target, unit, unit_sort,title;
    private float target_pre;

    private List<String> sign;

    /**
     * Defaults to 1, so a record that never sets stage reads 1 rather than 0.
     */
    private int stage = 1;

    public String getHabitPic() {
        return habitPic;
    }

    public String getHabit_id() {
        return habit_id;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public String getName() {
        return name;
    }

    public List<String> getSign() {
        return sign;
    }

    public int getSign_nu() {
        return sign_nu;
    }

    public float getSign_prev() {
        return sign_prev;
    }

    public int getSign_today() {
        return sign_today;
    }

    public int getStage() {
        return stage;
    }

    public String getTarget() {
        return target;
    }

    public float getTarget_pre() {
        return target_pre;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnit_sort() {
        return unit_sort;
    }

    public boolean isAscending(){
        // True only when num is exactly "1". Null, empty, "01" and " 1" all give false.
        return !TextUtils.isEmpty(num) && "1".equals(num);
    }

    public boolean isIncrease() {
        return !TextUtils.isEmpty(unit_sort) && "1".equals(unit_sort);
    }

    public boolean isPunchCarded() {
        return 1 == is_sign;
    }

    public boolean isTargeting() {
        // Parses target as a double, so "0" and "0.00" give false and "30" gives true. Null or
        // empty short-circuits to false, while non-numeric text such as "abc" makes Double.valueOf
        // throw NumberFormatException.
        return !TextUtils.isEmpty(target) && 0 != Double.valueOf(target);
    }

    public void setHabitPic(String habitPic) {
        this.habitPic = habitPic;
    }

    public void setHabit_id(String habit_id) {
        this.habit_id = habit_id;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSign(List<String> sign) {
        this.sign = sign;
    }

    public void setSign_nu(int sign_nu) {
        this.sign_nu = sign_nu;
    }

    public void setSign_prev(float sign_prev) {
        this.sign_prev = sign_prev;
    }

    public void setSign_today(int sign_today) {
        this.sign_today = sign_today;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTarget_pre(float target_pre) {
        this.target_pre = target_pre;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnit_sort(String unit_sort) {
        this.unit_sort = unit_sort;
    }
}
