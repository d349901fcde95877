/*
 * Saves a response body as JSON text in the CacheModel table under params.toString(), replacing
 * the previous copy for the same key. ApiRequests runs it as a doOnNext step on an IO thread.
 */
package com.belrovo.showki.network;

import android.text.TextUtils;

import com.belrovo.showki.model.CacheModel;

import java.util.Map;

import org.litepal.crud.DataSupport;

import unnamed.JsonUtil;
import rx.functions.Action1;

class CacheSaveSubscriber implements Action1<Object> {

    private final String tag = getClass().getName();
    private Map params;

    public CacheSaveSubscriber(Map params) {
        this.params = params;
    }

    @Override
    public void call(Object o) {
        String json = JsonUtil.toJson(o);
        // Empty results (nothing, [] or {}) are not stored, so they never overwrite an earlier
        // good copy that the WithCache readers would return.
        if (TextUtils.isEmpty(json) || "[]".equals(json) || "{}".equals(json)) {
            return;
        }

        String key = params.toString();
        CacheModel cacheModel = DataSupport.where("key = ?", key).findFirst(CacheModel.class);
        if (null == cacheModel) {
            cacheModel = new CacheModel();
            cacheModel.setKey(key);
            cacheModel.setContent(json);
            cacheModel.save();
        } else {
            cacheModel.setContent(json);
            cacheModel.update(cacheModel.getId());
        }
    }
}
