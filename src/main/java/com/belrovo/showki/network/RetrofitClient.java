/*
 * Builds one Retrofit instance when the class is first loaded and hands out service proxies from
 * it; JSON goes through Gson and calls return RxJava Observables.
 */
package com.belrovo.showki.network;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

class RetrofitClient {

    private static final Retrofit retrofit;

    static {
        // A call fails if connecting takes more than 20 seconds, or if a single read or write
        // takes more than 30.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .build();
        // The base URL can be overridden with the showki.base_url system property; otherwise the
        // built-in default is used.
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(System.getProperty("showki.base_url", "http://api.server.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    static <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
