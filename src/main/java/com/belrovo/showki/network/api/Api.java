/*
 * Retrofit service with two calls: a form-encoded POST for data requests and a multipart POST for
 * uploads.
 */
package com.belrovo.showki.network.api;

import com.belrovo.showki.model.UploadFileModel;
import com.belrovo.showki.network.HttpResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * 接口
 */
public interface Api {

    /**
     * Every data request uses this one path; the form fields in params alone select the operation.
     */
    @FormUrlEncoded
    @POST("/index.php")
    Observable<HttpResult<Object>> getData(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/index.php/upload")
    Observable<HttpResult<UploadFileModel>> uploadImage(@Part MultipartBody.Part body);
}
