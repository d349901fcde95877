/*
 * Carries the title, text, image and target link of one share action. All four are set only in the
 * constructor, and no method changes them afterwards.
 */
package com.belrovo.showki.model;

public class ShareModel {
    private String title,text,image,targetUrl;

    public ShareModel(String title, String text, String image, String targetUrl) {
        this.title = title;
        this.text = text;
        this.image = image;
        this.targetUrl = targetUrl;
    }

    public String getImage() {
        return image;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
