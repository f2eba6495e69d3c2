/*
 * send posts the field and value to the account server's "check" path, with this object as
 * listener. setData reads the boolean "available" and turns it into either the (field, value) pair
 * or a taken error for that field. onError passes transport errors through unchanged, and both
 * paths drop the answer when no callback was set.
 */
package com.ixtefen.gamecenter.network.request.account;

import android.util.Pair;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;

/**
 * Asks the account server whether an e-mail address, user name or phone number ("email",
 * "username", "mobile_no") is still free. The callback gets the (field, value) pair when it is, the
 * error of that field when it is taken, or NETWORK_ERROR; on the main thread.
 */
public class CheckAvailabilityRequest implements BannerDataListener<JsonObject> {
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
        new AccountHttpRequest("check").put("field", field).put("value", value).send(this);
    }

    @Override
    public void setData(JsonObject answer) {
        // The callback is optional: without one the answer is read nowhere and ignored.
        if (callback == null) {
            return;
        }
        if (answer.get("available").getAsBoolean()) {
            callback.setData(Pair.create(field, value));
        } else {
            // Any field other than "email" or "username" maps to MOBILE_TAKEN, so an unexpected
            // field name also reports the mobile error.
            callback.onError("email".equals(field) ? EMAIL_TAKEN : "username".equals(field) ? USERNAME_TAKEN : MOBILE_TAKEN);
        }
    }

    @Override
    public void onError(ErrorEvent error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
