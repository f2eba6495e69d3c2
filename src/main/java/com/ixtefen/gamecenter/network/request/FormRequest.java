/*
 * Collects form fields and headers in builders. send() then posts them through HttpClient's shared
 * client on the BackgroundExecutor and parses the body as a JSON object. errorOf decides between
 * success and a server error code, and deliver posts the outcome to the main looper.
 */
package com.ixtefen.gamecenter.network.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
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
 * A form posted to one of the app's HTTP APIs. The listener gets the JSON answer, or its error (an
 * "error" code, or a "result" code other than 0), or NETWORK_ERROR, on the main thread.
 */
public class FormRequest {
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();
    private final Request.Builder request = new Request.Builder();

    public FormRequest(String url) {
        this.url = url;
    }

    public FormRequest put(String name, String value) {
        // A null value is sent as an empty field rather than left out.
        form.add(name, value == null ? "" : value);
        return this;
    }

    public FormRequest header(String name, String value) {
        request.header(name, value);
        return this;
    }

    public void send(final BannerDataListener<JsonObject> listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                JsonObject answer = null;
                // The error starts as NETWORK_ERROR, so a non-2xx answer, a failed call or a body
                // that is not a JSON object all reach the listener as NETWORK_ERROR with no
                // answer.
                ErrorEvent error = ErrorEvent.NETWORK_ERROR;
                try {
                    Response response = HttpClient.getInstance().newCall(request.url(url).post(form.build()).build()).execute();
                    try {
                        if (response.isSuccessful()) {
                            answer = new JsonParser().parse(response.body().string()).getAsJsonObject();
                            error = errorOf(answer);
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

    /**
     * An "error" key decides alone, whatever "result" holds. Otherwise only a numeric, non-zero
     * "result" is an error: {"result":3} gives code 3, while {"result":0} and {"result":"ok"} are
     * SUCCESS.
     */
    static ErrorEvent errorOf(JsonObject answer) {
        if (answer.has("error")) {
            return new ErrorEvent(answer.get("error").getAsInt());
        }
        JsonElement result = answer.get("result");
        if (result != null && result.isJsonPrimitive() && result.getAsJsonPrimitive().isNumber() && result.getAsInt() != 0) {
            return new ErrorEvent(result.getAsInt());
        }
        return ErrorEvent.SUCCESS;
    }

    private static void deliver(final BannerDataListener<JsonObject> listener, final JsonObject answer, final ErrorEvent error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The comparison is by identity, so only the SUCCESS constant itself reaches
                // setData.
                if (error == ErrorEvent.SUCCESS) {
                    listener.setData(answer);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}
