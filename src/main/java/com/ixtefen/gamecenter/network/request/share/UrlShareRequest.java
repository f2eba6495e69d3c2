/*
 * send posts the page address as "url" to the share service with this object as listener. setData
 * passes the title or the address to the callback, and onError forwards the error. The callback
 * must be set before send, since neither path checks it for null.
 */
package com.ixtefen.gamecenter.network.request.share;

import com.google.gson.JsonObject;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.network.request.FormRequest;

/**
 * Asks the share service for the preview of a page to share in a chat; the callback gets the
 * page's title (the address itself when the page has none).
 */
public class UrlShareRequest implements BannerDataListener<JsonObject> {
    static final String URL = "https://api.gamecenter.example/share/url";
    private final String url;
    private BannerDataListener<String> callback;

    public UrlShareRequest(String url) {
        this.url = url;
    }

    public void setCallback(BannerDataListener<String> callback) {
        this.callback = callback;
    }

    public void send() {
        new FormRequest(URL).put("url", url).send(this);
    }

    @Override
    public void setData(JsonObject answer) {
        // For example, an answer of {} makes the callback receive the url given to the
        // constructor.
        callback.setData(answer.has("title") ? answer.get("title").getAsString() : url);
    }

    @Override
    public void onError(ErrorEvent error) {
        callback.onError(error);
    }
}
