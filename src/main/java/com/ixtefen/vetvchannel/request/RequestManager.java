/*
 * Keeps one shared instance that sends GET requests through the app-wide Volley queue and
 * broadcasts each answer to all registered callbacks. A request can open the shared loading
 * dialog, which the response or error listener closes before calling back. Parameters are
 * URL-encoded into the query string, and the request code is captured by the listeners so
 * callbacks can match answers to requests.
 */
package com.ixtefen.vetvchannel.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixtefen.gamecenter.network.RequestCategory;
import com.ixtefen.gamecenter.network.RequestMode;
import com.ixtefen.vetvchannel.config.LoadingDialog;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the VeTV requests through the app's Volley queue and hands every answer, with its request
 * code, to each registered callback (the VeTV pages share what they load).
 */
public final class RequestManager {
    /** request(): the type of a GET (the only type the VeTV pages send); the parameters go in the query. */
    public static final int TYPE_GET = 1;
    /**
     * Created on first use; the Context argument of getInstance is not kept.
     */
    private static RequestManager instance;

    /**
     * Copy-on-write lets a callback unregister itself or others while a listener iterates: the
     * loop runs over the snapshot taken when it began.
     */
    private final CopyOnWriteArrayList<ApiCallback> callbacks = new CopyOnWriteArrayList<>();

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void register(ApiCallback callback) {
        // A callback already registered is not added again, so it never hears one answer twice.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(ApiCallback callback) {
        callbacks.remove(callback);
    }

    /** Sends a request; with showLoading, the loading message shows until it answers. */
    public void request(Context context, String url, int type, final int requestCode, final Map<String, String> params,
            boolean showLoading, String loadingMessage) {
        if (showLoading) {
            LoadingDialog.show(context, loadingMessage);
        }
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissing before the callbacks run lets a callback that sends a follow-up
                // request with showLoading keep its new dialog.
                LoadingDialog.dismiss();
                for (ApiCallback callback : callbacks) {
                    callback.onJsonResponse(response, requestCode);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LoadingDialog.dismiss();
                for (ApiCallback callback : callbacks) {
                    callback.onRequestError(error, requestCode);
                }
            }
        };
        // Only GET is built; any other type throws before anything is queued.
        if (type != TYPE_GET) {
            throw new IllegalArgumentException("request type " + type);
        }
        StringBuilder target = new StringBuilder(url);
        if (params != null) {
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // The separator depends on whether target already holds a '?': url
                    // ".../schedule" with params day=2 and q="a b" becomes
                    // ".../schedule?day=2&q=a+b", and a url that already has a query gets '&'
                    // first. Parameters follow the map's iteration order.
                    target.append(target.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this is not expected to happen.
                throw new IllegalStateException(e);
            }
        }
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, target.toString(), listener, errorListener);
        // Queued on the shared network manager under the vetv category in parallel mode; nothing
        // here orders the answers of separate requests.
        com.ixtefen.gamecenter.network.RequestManager.getInstance().add(request, RequestCategory.vetv, RequestMode.parallel);
    }
}
