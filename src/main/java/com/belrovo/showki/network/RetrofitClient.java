package com.belrovo.showki.network;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.zc;

class RetrofitClient {

    private static final Retrofit retrofit;

    static {
        zc client = new zc.a()
                .b(20L, TimeUnit.SECONDS)
                .c(30L, TimeUnit.SECONDS)
                .a(30L, TimeUnit.SECONDS)
                .a();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("http://api.server.example")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    static <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
