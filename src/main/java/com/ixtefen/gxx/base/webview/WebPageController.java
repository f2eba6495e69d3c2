/*
 * Owns one WebView and builds the address it loads: the set URL plus optional game query values,
 * and, when Endpoint names an override server, the same path on that server over http with the
 * original scheme and host sent as a header. create must run first, as it makes the WebView; the
 * query values must be set before setUrl or startLoading, since they are read only when loading
 * starts. Links go to the host's shouldInterceptUrl first, then to LinkInterceptWebViewClient.
 * Titles and page start and finish reach the host through callbacks, and a shown custom view is
 * tracked.
 */
package com.ixtefen.gxx.base.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixtefen.gamecenter.network.Endpoint;
import com.ixtefen.gxx.protocol.gson.game.details.GameNavBarConfig;

import java.util.Collections;

/**
 * A web page: its WebView, the URL it loads (with the query values a game page asks for), and the
 * callbacks that tell the hosting screen of titles, loads and links. Links go first to the
 * screen's shouldInterceptUrl, then to the app's own link handling. When the app talks to a
 * replacement server (Endpoint), pages load from it, with their original host in the request.
 */
public class WebPageController {
    private final Context context;
    /**
     * Null until create; before that getView returns null and goBack and hasHistory return false.
     */
    private WebView webView;
    /**
     * May be null; every use is checked, so pages load and links work without a host.
     */
    private WebViewCallbacks callbacks;
    private String url;
    /**
     * False by default, so setUrl loads at once.
     */
    private boolean delayedLoad;
    private long gameId;
    private GameNavBarConfig navBarConfig;
    private String queryKey;
    /**
     * Sent whenever queryKey is set, even when it is 0.
     */
    private long queryValue;
    /**
     * 0 means the second value is not sent.
     */
    private long queryValue2;
    /**
     * Non-null while the page shows a custom view, such as a full-screen video.
     */
    private View customView;

    public WebPageController(Context context) {
        this.context = context;
    }

    /**
     * restoreState brings back the saved history and current page, which is why WebViewFragment
     * skips setUrl when a saved state exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void create(Bundle savedInstanceState) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    public View getView() {
        return webView;
    }

    public void setCallbacks(WebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setNavBarConfig(GameNavBarConfig navBarConfig) {
        this.navBarConfig = navBarConfig;
    }

    /** Values a game page reads from its URL: key=value, and key2=value2 when value2 is set. */
    public void setQueryParams(String key, long value, long value2) {
        this.queryKey = key;
        this.queryValue = value;
        this.queryValue2 = value2;
    }

    /** While set, setUrl only keeps the URL and startLoading loads it. */
    public void setDelayedLoad(boolean delayedLoad) {
        this.delayedLoad = delayedLoad;
    }

    public void setUrl(String url) {
        this.url = url;
        if (!delayedLoad) {
            startLoading();
        }
    }

    public void startLoading() {
        // A null or empty URL loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri.Builder address = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(queryKey)) {
            // E.g. url ".../page?a=1" with key "uid", value 5 and value2 7 gives
            // "...?a=1&uid=5&uid2=7"; with value2 0 only uid=5 is added. Values already in the URL
            // are kept.
            address.appendQueryParameter(queryKey, String.valueOf(queryValue));
            if (queryValue2 != 0) {
                address.appendQueryParameter(queryKey + "2", String.valueOf(queryValue2));
            }
        }
        load(webView, address.build().toString());
    }

    /** Loads a page, from the replacement server when the app is pointed at one. */
    static void load(WebView webView, String url) {
        // Null when no override server is set.
        String server = Endpoint.override();
        Uri page = Uri.parse(url);
        // A URL without a host, such as about:blank, loads as it is even with an override.
        if (server == null || page.getHost() == null) {
            webView.loadUrl(url);
            return;
        }
        String local = page.buildUpon().scheme("http").encodedAuthority(server).build().toString();
        // The header holds only scheme and host, so a port in the original URL is not passed on.
        webView.loadUrl(local, Collections.singletonMap(Endpoint.ORIGINAL_HOST, page.getScheme() + "://" + page.getHost()));
    }

    public boolean goBack() {
        // True only when the WebView actually went back, so the screen can close itself otherwise.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean hasHistory() {
        // The current page counts as one entry and forward entries count too, so this can be true
        // when goBack would return false.
        return webView != null && webView.copyBackForwardList().getSize() > 1;
    }

    public boolean isCustomViewVisible() {
        return customView != null;
    }

    private final class PageClient extends LinkInterceptWebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The host gets the first say; true stops the WebView from loading the link.
            if (callbacks != null && callbacks.shouldInterceptUrl(view, url)) {
                return true;
            }
            // Otherwise LinkInterceptWebViewClient decides.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (callbacks != null) {
                callbacks.onPageStarted(view, url, favicon);
                // The URL is reported as changed on every page start, whether or not it differs
                // from the last one.
                callbacks.onPageUrlChanged(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (callbacks != null) {
                callbacks.onPageFinished(view, url);
            }
        }
    }

    private final class ChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (callbacks != null) {
                // The page's own title; WebViewFragment ignores it when a fixed title was given.
                callbacks.setPageTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only remembered for isCustomViewVisible; the view is not added to any layout here
            // and the callback is not kept.
            customView = view;
        }

        @Override
        public void onHideCustomView() {
            customView = null;
        }
    }
}
