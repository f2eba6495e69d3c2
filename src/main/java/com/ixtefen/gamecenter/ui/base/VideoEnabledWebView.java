/*
 * WebView that keeps a reference to the FullscreenWebChromeClient it is given and turns on
 * JavaScript whenever a chrome client is set. Before the first load through any of the four load
 * methods, it adds a VideoJsInterface under the name "_VideoEnabledWebView", and it adds it only
 * once.
 */
package com.ixtefen.gamecenter.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

public class VideoEnabledWebView extends WebView {

  FullscreenWebChromeClient chromeClient;
  
    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        getSettings().setJavaScriptEnabled(true);
        // Other client types are still installed, but they are not kept in chromeClient.
        if (client instanceof FullscreenWebChromeClient) {
            chromeClient = (FullscreenWebChromeClient) client;
            
        }
        super.setWebChromeClient(client);
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        ensureJsInterface();
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      ensureJsInterface();
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
    
    @Override
    public void loadUrl(String url) {
      ensureJsInterface();
      super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        ensureJsInterface();
        super.loadUrl(url, additionalHttpHeaders);
    }

    /**
     * Keeps ensureJsInterface from adding the interface again on later loads; every load overload
     * calls it before loading.
     */
    private boolean jsInterfaceAdded = false;
    
    private void ensureJsInterface() {
        if (!jsInterfaceAdded) {
            addJavascriptInterface(new VideoJsInterface(this), "_VideoEnabledWebView");
            jsInterfaceAdded = true;
        }
    }
}
