/*
 * send copies each entry of params into a FormRequest to the bind URL, with this object as
 * listener. setData maps the JSON answer's uid, account, password_status and username_status into
 * a GasBindResult for the callback. onError forwards the error unchanged. setCallback must come
 * before send, because both paths call the callback without a null check.
 */
package com.ixtefen.gamecenter.network.request.facebook;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.data.model.GasBindResult;
import com.ixtefen.gamecenter.network.request.FormRequest;

import java.util.Map;

/**
 * Binds the Facebook login (its access_token) to an account of the app: the account made for it,
 * or, with a username and password, an existing account. The callback gets the bound account.
 */
public class FacebookBindRequest implements BannerDataListener<JsonObject> {
    static final String URL = "https://connect.mainhost.example/facebook/bind";
    private final Map<String, String> params;
    private BannerDataListener<GasBindResult> callback;

    public FacebookBindRequest(Map<String, String> params) {
        this.params = params;
    }

    public void setCallback(BannerDataListener<GasBindResult> callback) {
        this.callback = callback;
    }

    public void send() {
        FormRequest request = new FormRequest(URL);
        // Every given parameter is posted as a form field, in the map's iteration order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            request.put(param.getKey(), param.getValue());
        }
        request.send(this);
    }

    @Override
    public void setData(JsonObject answer) {
        GasBindResult result = new GasBindResult();
        // Each member is read with get(...).getAsX, so the answer must carry all four fields.
        result.uid = answer.get("uid").getAsLong();
        result.account = answer.get("account").getAsString();
        result.passwordStatus = answer.get("password_status").getAsInt();
        result.usernameStatus = answer.get("username_status").getAsInt();
        callback.setData(result);
    }

    @Override
    public void onError(ErrorEvent error) {
        callback.onError(error);
    }
}
