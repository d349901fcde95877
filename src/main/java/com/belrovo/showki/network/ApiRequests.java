/*
 * Wraps every call to the form-posting endpoint in RxJava pipelines that unwrap the server
 * envelope, cache the body locally and turn it into typed objects or lists. Each network method
 * asks the Retrofit Api proxy for an HttpResult and flattens it through toObservable, so a
 * non-success code becomes an ApiException. It then writes the raw body to the LitePal CacheModel
 * table on an IO thread, keyed by params.toString(), and parses the body on the main thread. When
 * onlyCache is true, the WithCache variants read that same table instead of the network. A cache
 * entry exists only after a network call with an identically printing params map has succeeded.
 */
package com.belrovo.showki.network;

import android.text.TextUtils;

import com.belrovo.showki.model.CacheModel;
import com.belrovo.showki.model.UploadFileModel;
import com.belrovo.showki.network.api.Api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import unnamed.ApiException;
import unnamed.EmptyCacheException;
import unnamed.JsonUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApiRequests {

    /**
     * Built on first use by getApi and shared by every request afterwards.
     */
    private static Api api;

    private static Api getApi() {
        if (null == api) {
            api = RetrofitClient.create(Api.class);
        }
        return api;
    }

    /**
     * Turns the envelope into a one-shot stream. A result code of 1 emits the body and then
     * completes. Any other code errors with an ApiException carrying the server's code and
     * message. Each signal is skipped if the subscriber has already unsubscribed, so a torn-down
     * screen gets no callbacks.
     */
    private static <T> Observable<T> toObservable(final HttpResult<T> result) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                if (result.isSuccess()) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(result.getBody());
                    }

                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                } else {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new ApiException(result.getResultCode(),
                                result.getResultMessage()));
                    }

                }
            }
        });
    }


    /**
     * Emits the raw body untouched and writes nothing to the cache, unlike the typed variants
     * below.
     */
    public static Observable<Object> getData(Map params) {
        return getApi().getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(HttpResult<Object> result) {
                        return toObservable(result);
                    }
                });
    }

    /**
     * Emits one object parsed from the body: the body is re-serialised to JSON and passed to
     * JsonUtil.fromJson with clazz. The cache write runs on an IO thread between two main-thread
     * hops, so the database is not touched on the UI thread.
     */
    public static <T> Observable<T> requestData(Map params, final Class<T> clazz) {
        return getApi().getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(HttpResult<Object> result) {
                        return toObservable(result);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new CacheSaveSubscriber(params))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, T>() {
                    @Override
                    public T call(Object body) {
                        String data = JsonUtil.toJson(body);
                        // A body that serialises to nothing or to an empty array yields null
                        // rather than an instance, so subscribers must handle a null value; a body
                        // of [] emits null.
                        if (TextUtils.isEmpty(data) || "[]".equals(data)) {
                            return null;
                        }

                        return JsonUtil.fromJson(data, clazz);
                    }
                });
    }

    /**
     * With onlyCache false this is exactly requestData: network only, with no fallback to the
     * cache. With onlyCache true the network is skipped and the stored copy for params.toString()
     * is parsed the same way. If no row is stored, the stream ends with EmptyCacheException
     * instead of a value.
     */
    public static <T> Observable<T> requestDataWithCache(final Map params, final Class<T> clazz, boolean onlyCache) {
        if (!onlyCache) {
            return requestData(params, clazz);
        }

        return Observable
                .create(new Observable.OnSubscribe<CacheModel>() {
                    @Override
                    public void call(Subscriber<? super CacheModel> subscriber) {
                        // The database read runs on an IO thread because the subscribeOn below
                        // applies to this OnSubscribe.
                        CacheModel cacheModel = DataSupport
                                .where("key = ?", params.toString())
                                .findFirst(CacheModel.class);

                        if (null == cacheModel) {
                            subscriber.onError(new EmptyCacheException("Cache data is null!"));
                        } else {
                            subscriber.onNext(cacheModel);
                            subscriber.onCompleted();
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CacheModel, T>() {
                    @Override
                    public T call(CacheModel cacheModel) {
                        String content = cacheModel.getContent();
                        // Same empty rule as requestData: stored content that is empty or [] emits
                        // null.
                        if (TextUtils.isEmpty(content) || "[]".equals(content)) {
                            return null;
                        }

                        T t = JsonUtil.fromJson(content, clazz);
                        return t;
                    }
                });
    }

    /**
     * Expects the body to be a JSON array and parses each element separately with clazz, so a body
     * of [{...},{...}] emits a two-item list. An empty or [] body emits an empty list, never null.
     */
    public static <T> Observable<List<T>> requestList(Map params, final Class<T> clazz) {
        return getApi().getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(HttpResult<Object> result) {
                        return toObservable(result);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new CacheSaveSubscriber(params))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, List<T>>() {

                    @Override
                    public List<T> call(Object body) {
                        String data = JsonUtil.toJson(body);
                        List<T> list = new ArrayList<>();
                        if (TextUtils.isEmpty(data) || "[]".equals(data)) {
                            return list;
                        }

                        try {
                            // If the body is not an array, or an element fails part-way, the
                            // JSONException is only printed. The returned list then holds the
                            // items parsed before the failure, possibly none.
                            JSONArray jsonArray = new JSONArray(data);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.get(i).toString();
                                T t = JsonUtil.fromJson(json, clazz);
                                list.add(t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }

    /**
     * Unlike requestDataWithCache, a missing row is not an error here: the null CacheModel is
     * passed through and mapped to an empty list.
     */
    public static <T> Observable<List<T>> requestListWithCache(final Map params, final Class<T> clazz, boolean onlyCache) {
        if (!onlyCache) {
            return requestList(params, clazz);
        }

        return Observable
                .create(new Observable.OnSubscribe<CacheModel>() {
                    @Override
                    public void call(Subscriber<? super CacheModel> subscriber) {
                        CacheModel cacheModel = DataSupport
                                .where("key = ?", params.toString())
                                .findFirst(CacheModel.class);
                        subscriber.onNext(cacheModel);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CacheModel, List<T>>() {
                    @Override
                    public List<T> call(CacheModel cacheModel) {
                        List<T> list = new ArrayList<>();
                        if (null == cacheModel) {
                            return list;
                        }
                        String content = cacheModel.getContent();

                        if (TextUtils.isEmpty(content) || "[]".equals(content)) {
                            return list;
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(content);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String json = jsonArray.get(i).toString();
                                T t = JsonUtil.fromJson(json, clazz);
                                list.add(t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }

    /**
     * Handles responses shaped as an object whose list field holds the items. Only the entries of
     * body.list are parsed, one by one; any other fields in the object are dropped. A body without
     * a list field, or one that is not an object, ends in an empty list after the printed
     * JSONException.
     */
    public static <T> Observable<List<T>> requestPagedList(Map params, final Class<T> clazz) {
        return getApi().getData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(HttpResult<Object> result) {
                        return toObservable(result);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new CacheSaveSubscriber(params))
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Object, List<T>>() {

                    @Override
                    public List<T> call(Object body) {
                        String data = JsonUtil.toJson(body);
                        List<T> list = new ArrayList<>();

                        try {
                            // getString returns the array as text, which is then parsed again as a
                            // JSONArray; a list value that is empty or [] returns the empty list
                            // early.
                            String json = new JSONObject(data).getString("list");
                            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                                return list;
                            }

                            JSONArray jsonArray = new JSONArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String item = jsonArray.get(i).toString();
                                T t = JsonUtil.fromJson(item, clazz);
                                list.add(t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }

    /**
     * Reads the same text the network variant saved, which still has the outer object, so list is
     * extracted from it the same way. A missing row gives an empty list.
     */
    public static <T> Observable<List<T>> requestPagedListWithCache(final Map params, final Class<T> clazz, boolean onlyCache) {
        if (!onlyCache) {
            return requestPagedList(params, clazz);
        }

        return Observable
                .create(new Observable.OnSubscribe<CacheModel>() {
                    @Override
                    public void call(Subscriber<? super CacheModel> subscriber) {
                        CacheModel cacheModel = DataSupport
                                .where("key = ?", params.toString())
                                .findFirst(CacheModel.class);
                        subscriber.onNext(cacheModel);
                        subscriber.onCompleted();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CacheModel, List<T>>() {
                    @Override
                    public List<T> call(CacheModel cacheModel) {
                        List<T> list = new ArrayList<>();
                        if (null == cacheModel) {
                            return list;
                        }

                        String content = cacheModel.getContent();
                        try {
                            String json = new JSONObject(content).getString("list");
                            if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                                return list;
                            }

                            JSONArray jsonArray = new JSONArray(json);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String item = jsonArray.get(i).toString();
                                T t = JsonUtil.fromJson(item, clazz);
                                list.add(t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                });
    }

    /**
     * Upload file
     */
    public static Observable<UploadFileModel> uploadFile(String path) {
        // The file is sent as one multipart part under the form field name file[], with its own
        // file name; OkHttp reads the file when the request body is written.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file[]", file.getName(), requestFile);

        // Upload results go through toObservable but are never cached.
        return getApi().uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResult<UploadFileModel>, Observable<UploadFileModel>>() {
                    @Override
                    public Observable<UploadFileModel> call(HttpResult<UploadFileModel> result) {
                        return toObservable(result);
                    }
                });
    }

}
