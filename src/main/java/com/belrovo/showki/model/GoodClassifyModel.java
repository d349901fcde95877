/*
 * Product category parsed from JSON, with a selection flag.
 */
package com.belrovo.showki.model;

import com.google.gson.annotations.SerializedName;

/**
 * 商品分类
 */

public class GoodClassifyModel {

    /**
     * The JSON keys name and url fill classifyName and linkUrl; keys spelled like the Java field
     * names are not read.
     */
    @SerializedName(value = "name")
    private String classifyName; // 分类名
    @SerializedName(value = "url")
    private String linkUrl;      // 链接地址
    /**
     * Has no annotation, so only a JSON key named selected sets it; otherwise it stays false.
     */
    private boolean selected = false;

    public String getClassifyName() {
        return classifyName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
