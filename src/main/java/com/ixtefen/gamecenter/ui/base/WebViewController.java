/*
 * Wires one WebView to the app: page calls to gasbridge.postMessage go to a WebEventHub, and
 * callback broadcasts are turned into JavaScript run in the page. start must be called before
 * callbacks are received, and destroy undoes both start and the bridge object. Every script runs
 * through a javascript: URL, with the callback id and data re-encoded as JSON literals.
 */
package com.ixtefen.gamecenter.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The bridge between a page and the app: the page posts messages through its "gasbridge" object
 * (gasbridge.postMessage(json)) to the WebEventHub; the answers to its callbacks come back as the
 * broadcast "com.ixtefen.gamecenter.webviewbridge.callback.response" and are handed to the page's
 * onGasBridgeCallback(id, data). Each loaded page is told "gasbridgeready".
 */
public class WebViewController {
    public static final String CALLBACK_ACTION = "com.ixtefen.gamecenter.webviewbridge.callback.response";
    static final String JS_NAME = "gasbridge";
    private final Context context;
    private final WebView webView;
    /**
     * Runs on the main thread, since it is registered without a handler; the id is quoted and the
     * data rebuilt so both stay literal values in the script.
     */
    private final BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("callback_data");
            runScript("window.onGasBridgeCallback && onGasBridgeCallback("
                    + noPercent(JSONObject.quote(intent.getStringExtra("callback_id"))) + "," + toScriptValue(data) + ")");
        }
    };
    private boolean started;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewController(Context context, WebView webView, final WebEventHub hub) {
        this.context = context;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // WebView calls postMessage off the UI thread, so the message is handed to the hub, which
        // moves it to the main thread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                hub.post(message);
            }
        }, JS_NAME);
    }

    public void start() {
        // The flag keeps repeated start calls from registering the receiver twice and lets destroy
        // unregister only what was registered, since unregistering an unknown receiver throws.
        if (!started) {
            context.registerReceiver(callbackReceiver, new IntentFilter(CALLBACK_ACTION));
            started = true;
        }
    }

    public void onPageFinished() {
        runScript("document.dispatchEvent(new Event('gasbridgeready'))");
    }

    /** Tells the page of an app event (a DOM event of that name, e.g. "GoBack", "GoHome"). */
    public void sendEvent(String name) {
        runScript("document.dispatchEvent(new Event(" + JSONObject.quote(name) + "))");
    }

    public void destroy() {
        if (started) {
            context.unregisterReceiver(callbackReceiver);
            started = false;
        }
        webView.removeJavascriptInterface(JS_NAME);
    }

    private void runScript(String script) {
        webView.loadUrl("javascript:" + script);
    }

    /** Parses the JSON text and writes it out again as a plain value, so nothing else runs. */
    private static String toScriptValue(String json) {
        if (json == null) {
            return "null";
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            String text = new JSONArray().put(value).toString();
            return text == null ? "null" : noPercent(text.substring(1, text.length() - 1));
        } catch (JSONException e) {
            return "null";
        }
    }

    /** '%' only occurs inside JSON strings; its escape keeps the javascript: URL from decoding it. */
    private static String noPercent(String json) {
        return json.replace("%", "\\u0025");
    }
}
