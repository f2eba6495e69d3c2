/*
 * Lazily creates one Volley queue on the first getInstance(), using the context from AppRegistry;
 * add() tags each request with its category, so cancelAll can drop that category's requests as a
 * group.
 */
package com.ixtefen.gamecenter.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixtefen.gamecenter.app.AppRegistry;

/**
 * The app's Volley queue (over EndpointHurlStack, so the one setting redirects it too).
 */
public final class RequestManager {
    private static RequestManager instance;

    private final RequestQueue queue;

    private RequestManager() {
        queue = Volley.newRequestQueue(AppRegistry.getContext(), new EndpointHurlStack());
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public RequestQueue getQueue() {
        return queue;
    }

    public <T> Request<T> add(Request<T> request, RequestCategory category, RequestMode mode) {
        // This overwrites any tag the caller set, because the category must be the tag for
        // cancelAll to match.
        request.setTag(category);
        return queue.add(request);
    }

    /** Drops the category's requests that have not answered yet; their listeners are not called. */
    public void cancelAll(RequestCategory category) {
        queue.cancelAll(category);
    }
}
