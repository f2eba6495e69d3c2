package com.ixtefen.gamecenter.network.request.account;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.HttpClient;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;

import java.io.IOException;

/**
 * Asks the account server whether an e-mail address, user name or phone number ("email",
 * "username", "mobile_no") is still free. The callback gets the (field, value) pair when it is, the
 * error of that field when it is taken, or NETWORK_ERROR; on the main thread.
 */
public class CheckAvailabilityRequest {
    static final String URL = "https://connect.example/api/account/check";
    public static final ErrorEvent EMAIL_TAKEN = new ErrorEvent(1);
    public static final ErrorEvent USERNAME_TAKEN = new ErrorEvent(2);
    public static final ErrorEvent MOBILE_TAKEN = new ErrorEvent(3);

    private final String field;
    private final String value;
    private BannerDataListener<Pair<String, String>> callback;

    public CheckAvailabilityRequest(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public void setCallback(BannerDataListener<Pair<String, String>> callback) {
        this.callback = callback;
    }

    public void send() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ErrorEvent result;
                try {
                    String body = HttpClient.get(Uri.parse(URL).buildUpon().appendQueryParameter("field", field)
                            .appendQueryParameter("value", value).build().toString());
                    JsonObject answer = new JsonParser().parse(body).getAsJsonObject();
                    result = answer.get("available").getAsBoolean() ? ErrorEvent.SUCCESS : takenError();
                } catch (IOException | RuntimeException e) {
                    Logger.error(e);
                    result = ErrorEvent.NETWORK_ERROR;
                }
                deliver(result);
            }
        });
    }

    private ErrorEvent takenError() {
        if ("email".equals(field)) {
            return EMAIL_TAKEN;
        }
        return "username".equals(field) ? USERNAME_TAKEN : MOBILE_TAKEN;
    }

    private void deliver(final ErrorEvent result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (result == ErrorEvent.SUCCESS) {
                    callback.setData(Pair.create(field, value));
                } else {
                    callback.onError(result);
                }
            }
        });
    }
}
