/*
 * WebChromeClient that handles full-screen video in a page. onShowCustomView hides the page layout
 * and puts the video view in the video layout. onHideCustomView reverses that and tells the
 * WebView through its callback, and both methods notify an optional listener. A non-null videoView
 * means full screen, which onBackPressed checks to exit it.
 */
package com.ixtefen.gamecenter.ui.base;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Chrome client that plays a page's full-screen video in the video layout, over the page's own
 * layout, and gives the back key to it while it plays.
 */
public class FullscreenWebChromeClient extends WebChromeClient {
    private final View nonVideoLayout;
    private final ViewGroup videoLayout;
    private final View loadingView;
    private View videoView;
    private CustomViewCallback videoCallback;
    private FullscreenListener listener;

    public FullscreenWebChromeClient(View nonVideoLayout, ViewGroup videoLayout, View loadingView, VideoEnabledWebView webView) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(FullscreenListener listener) {
        this.listener = listener;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one video view is shown at a time; a second request is declined by calling its
        // callback at once.
        if (videoView != null) {
            callback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoCallback = callback;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        // The page layout is made INVISIBLE, not GONE, so it keeps its size behind the video.
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Hiding when no video is shown does nothing, so a repeated call from the WebView or the
        // back key has no effect.
        if (videoView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        // The WebView is told the view is gone. The fields are cleared afterwards, so
        // isVideoFullscreen turns false.
        if (videoCallback != null) {
            videoCallback.onCustomViewHidden();
        }
        videoView = null;
        videoCallback = null;
        if (listener != null) {
            listener.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The given loading view is made visible before it is returned. Without one, the
        // superclass default is used.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            return loadingView;
        }
        return super.getVideoLoadingProgressView();
    }

    /** Leaves full screen if a video plays; returns whether the back press was used. */
    public boolean onBackPressed() {
        if (isVideoFullscreen()) {
            onHideCustomView();
            return true;
        }
        return false;
    }

    /** The file chooser of WebViews before Android 5; the default chooses nothing. */
    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        // Answering with null ends the chooser request with no file chosen.
        callback.onReceiveValue(null);
    }
}
