/*
 * Tree status parsed from JSON, holding scores, care data and display options. Score fields are
 * doubles that are read back floored to ints. The level and species getters clamp their values
 * into the ranges 1–4 and 1–6.
 */
package com.belrovo.showki.model;

import com.google.gson.annotations.SerializedName;

/**
 * 树木信息
 */

public class OwnTreeModel {

    /**
     * Filled from the JSON key tree_stage, not from tree_grade.
     */
    @SerializedName(value = "tree_stage")
    private int tree_grade; // 树木等阶
    private int tree_habit; // 关联习惯
    /**
     * Defaults to 1, as tree_type below does, when the key is missing.
     */
    private int tree_level = 1; // 树木等级
    private double shine; // 闪光值
    private int pet; // 虫宠值
    private String user_level;
    private double tree_shine; // 生命值
    private int tree_duration; // 养护天数
    private int tree_progress; // 成长进度
    private String tree_pic; //树木图片
    private String live_extra;
    private double wish; // 育苗值
    private TreeShowBean tree_show; // 树木显示类型
    private int tree_type = 1; // 树种类型
    /**
     * The setters take ints while these score fields are doubles, so values set in code come back
     * unchanged and only JSON fractions are floored.
     */
    private double tree; // 活跃值

    public String getLive_extra() {
        return live_extra;
    }

    public int getShine() {
        return (int) Math.floor(shine);
    }

    public int getTree() {
        return (int) Math.floor(tree);
    }

    public int getPet() {
        return pet;
    }

    public int getTree_duration() {
        return tree_duration;
    }

    public int getTree_grade() {
        return tree_grade;
    }

    public int getTree_habit() {
        return tree_habit;
    }

    public int getTree_level() {
        // Clamps into 1..4: 0 or a negative gives 1, 7 gives 4, and 3 stays 3. Minus one, the
        // result fits the four stage columns of TreeImages.pictures.
        return tree_level > 4
                ? 4
                : tree_level < 1 ? 1 : tree_level;
    }

    public int getTree_shine() {
        return (int) Math.floor(tree_shine);
    }

    public String getUser_level() {
        return user_level;
    }

    public int getWish() {
        return (int) Math.floor(wish);
    }

    public void setShine(int shine) {
        this.shine = shine;
    }

    public void setTree(int tree) {
        this.tree = tree;
    }

    public void setPet(int pet) {
        this.pet = pet;
    }

    public void setTree_duration(int tree_duration) {
        this.tree_duration = tree_duration;
    }

    public void setTree_habit(int tree_habit) {
        this.tree_habit = tree_habit;
    }

    public void setTree_level(int tree_level) {
        this.tree_level = tree_level;
    }

    public void setTree_shine(int tree_shine) {
        this.tree_shine = tree_shine;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setWish(int wish) {
        this.wish = wish;
    }

    public String getTree_pic() {
        return tree_pic;
    }

    public void setTree_pic(String tree_pic) {
        this.tree_pic = tree_pic;
    }

    public TreeShowBean getTree_show() {
        return tree_show;
    }

    public void setTree_show(TreeShowBean tree_show) {
        this.tree_show = tree_show;
    }

    public int getTree_type() {
        // Clamps into 1..6 in the same way, so 9 gives 6. Minus one, the result fits the six
        // species rows of TreeImages.pictures.
        return tree_type > 6
                ? 6
                : tree_type < 1 ? 1 : tree_type; // 出错时为默认值1
    }

    public int getTree_progress() {
        return tree_progress;
    }

    public void setLive_extra(String live_extra) {
        this.live_extra = live_extra;
    }

    /**
     * 树木显示类型
     */
    public static class TreeShowBean {

        /**
         * type and content default to 0 and null when absent; nothing in this class interprets
         * type.
         */
        private int type;
        private String content;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
