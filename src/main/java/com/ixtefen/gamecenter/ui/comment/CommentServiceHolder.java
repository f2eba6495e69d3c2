/*
 * Holds one shared Retrofit service for the comment API, built when the class is first loaded and
 * reached only through the static field.
 */
package com.ixtefen.gamecenter.ui.comment;

import com.ixtefen.gamecenter.network.HttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The comment server's Retrofit client, made on first use. Every call names its full URL (the
 * host depends on the object or region), so the base URL is only Retrofit's required default.
 * It runs on the app's HTTP client, which sends it to the replacement server when one is set.
 */
final class CommentServiceHolder {
    /**
     * Built in the static initializer, so any failure here shows up on first access to the class;
     * Gson converts the bodies.
     */
    static final CMService$RetrofitService service = new Retrofit.Builder()
            .baseUrl("https://comment.app.example/")
            .client(HttpClient.getInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CMService$RetrofitService.class);

    /**
     * Private, so the holder is never instantiated.
     */
    private CommentServiceHolder() {
    }
}
