package com.ixtefen.gamecenter.network.request.account;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form posted to the account server's API (sign-up, captcha, one-time codes, checks). The
 * listener gets the JSON answer, or the answer's "error" code, or NETWORK_ERROR, on the main
 * thread.
 */
public class AccountHttpRequest {
    static final String BASE = "https://connect.example/api/account/";
    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    public AccountHttpRequest(String path) {
        this.path = path;
    }

    public AccountHttpRequest put(String name, String value) {
        form.add(name, value == null ? "" : value);
        return this;
    }

    public void send(final BannerDataListener<JsonObject> listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JsonObject answer = null;
                ErrorEvent error = ErrorEvent.NETWORK_ERROR;
                try {
                    Response response = HttpClient.getInstance().newCall(new Request.Builder().url(BASE + path).post(form.build()).build())
                            .execute();
                    try {
                        if (response.isSuccessful()) {
                            answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                            error = answer.has("error") ? new ErrorEvent(answer.get("error").getAsInt()) : ErrorEvent.SUCCESS;
                        }
                    } finally {
                        response.close();
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.error(e);
                }
                deliver(listener, answer, error);
            }
        });
    }

    private static void deliver(final BannerDataListener<JsonObject> listener, final JsonObject answer, final ErrorEvent error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == ErrorEvent.SUCCESS) {
                    listener.setData(answer);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
