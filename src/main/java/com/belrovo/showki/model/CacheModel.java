/*
 * A LitePal table row pairing a key with stored content. Extending DataSupport gives it LitePal's
 * save and query methods, and both fields are plain getters and setters with no checks.
 */
package com.belrovo.showki.model;

import org.litepal.crud.DataSupport;

/**
 * 接口缓存: the request params' text as key, the reply body's JSON as content.
 */
public class CacheModel extends DataSupport {

    private String key;
    private String content;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
