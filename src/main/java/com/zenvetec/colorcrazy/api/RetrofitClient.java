package com.zenvetec.colorcrazy.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The server's address is the system property "colorcrazy.api"; by default the stand-in
     * backend on this machine. Callbacks run on the main thread.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("colorcrazy.api", "http://127.0.0.1:8089/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
