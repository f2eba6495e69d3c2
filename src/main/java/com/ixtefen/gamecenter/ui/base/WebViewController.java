package com.ixtefen.gamecenter.ui.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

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
    private final BroadcastReceiver callbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("callback_data");
            runScript("window.onGasBridgeCallback && onGasBridgeCallback("
                    + JSONObject.quote(intent.getStringExtra("callback_id")) + "," + (data == null ? "null" : data) + ")");
        }
    };
    private boolean started;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewController(Context context, WebView webView, final WebEventHub hub) {
        this.context = context;
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                hub.post(message);
            }
        }, JS_NAME);
    }

    public void start() {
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
}
