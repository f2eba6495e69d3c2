/*
 * Hosts the forum web page in a WebView tab. onCreateView configures the WebView, attaches the
 * chrome and page clients and loads the forum address for the current region. onResume loads it
 * again when the region setting has changed. Three listeners handle page events while the view
 * exists. A finished post screen's result is passed into the page as a dispatched script event,
 * and handleBackPress lets the owner route the back key through fullscreen content and page
 * history first.
 */
package com.ixtefen.gamecenter.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixtefen.gamecenter.app.AppSettings;
import com.ixtefen.gamecenter.bridge.event.EventRegistry;
import com.ixtefen.gamecenter.bridge.event.ViewStateListener;
import com.logging.core.Logger;
import com.ixtefen.gamecenter.config.LocalConfig;
import com.ixtefen.gamecenter.text.TextUtil;
import com.ixtefen.gamecenter.ui.base.WebActionHandler;
import com.ixtefen.gamecenter.ui.base.WebViewHelper;
import com.ixtefen.gas.R;

public class GGForumTabFragment extends Fragment {

    WebView webView;
    WebViewHelper webViewHelper;
    private ForumChromeClient chromeClient;
    View loadingView;
    View tipView;
    boolean isLoaded = false;
    boolean isVisible = false;
    /**
     * handleBackPress treats a non-null value as fullscreen content to close through chromeClient
     * before anything else.
     */
    View customView;
    /**
     * Region the shown page was loaded for; onResume compares it with the current setting to
     * decide on a reload.
     */
    private String region;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.com_ixtefen_gamecenter_forum_view, container, false);

        webView = (WebView) root.findViewById(R.id.forum_webview);
        loadingView = root.findViewById(R.id.layout_loading);
        tipView = root.findViewById(R.id.layout_tip);

        View button = tipView.findViewById(R.id.button_refresh);
        button.setOnClickListener(new RefreshClickListener(this));

        webViewHelper = new WebViewHelper(getContext(), webView, new WebActionHandler(getContext()));
        webViewHelper.setup();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);

        // Mixed content mode exists only from Lollipop onward, so older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        chromeClient = new ForumChromeClient(this, (byte) 0);
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new ForumWebViewClient(this));
        // Must be set before buildForumUrl, which appends it to the address.
        region = AppSettings.getInstance().getRegion();
        webView.loadUrl(buildForumUrl());
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the page events reach these
        // listeners only while the view exists.
        EventRegistry.getInstance().register("view_profile", viewProfileListener);
        EventRegistry.getInstance().register("forum_create_post", createPostListener);
        EventRegistry.getInstance().register("recent_game_list", recentGameListListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventRegistry.getInstance().unregister("view_profile", viewProfileListener);
        EventRegistry.getInstance().unregister("forum_create_post", createPostListener);
        EventRegistry.getInstance().unregister("recent_game_list", recentGameListListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }

        String newRegion = AppSettings.getInstance().getRegion();
        // On a region change the history is cleared, so back navigation does not lead to pages of
        // the old region.
        if (!region.equals(newRegion)) {
            region = newRegion;
            if (webView != null) {
                webView.clearHistory();
                webView.loadUrl(buildForumUrl());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    private String buildForumUrl() {
        String url;

        // The use_test flag in LocalConfig selects a test server, otherwise the public address is
        // used. Every branch appends the region, e.g. region VN ends the address with ?region=VN.
        if (LocalConfig.getInstance().getBoolean("use_test", false)) {
            if("VN".equals("dev")) {
                url = "http://192.168.56.1:8100/debug.html?region=" + region;
            } else {
                url = "http://testforum.example/?region=" + region;
            }
        } else {
            url = "https://forum.example/?region=" +region;
        }

        return url;
    }

    /**
     * Created once with the fragment, so the same instances are registered and later unregistered.
     */
    ViewStateListener viewProfileListener = new ViewProfileHandler(this);

    ViewStateListener createPostListener = new CreatePostHandler(this);

    ViewStateListener recentGameListListener = new RecentGameListHandler(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// request code of the new forum post screen
    	if (requestCode == 13425) {
    		if (resultCode == Activity.RESULT_OK) {
    			String postData = data.getStringExtra("post_result");
                String postImageData = data.getStringExtra("post_data");
                String replyData = data.getStringExtra("reply_content");

				// Each extra is passed through TextUtil.escapeForScript before going inside a
				// single-quoted JavaScript string. Loading the javascript: URL then dispatches the
				// native.post_result event in the page.
				String script = "javascript:document.dispatchEvent(gc_createEvent('native.post_result',{'post_data':'" + TextUtil.escapeForScript(postImageData) + "', 'post_result':'" + TextUtil.escapeForScript(postData) + "', 'reply':'" + TextUtil.escapeForScript(replyData)+ "'}));";
    			Logger.info("[Forum] Post script:" + script);

				webView.loadUrl(script);
    		}
    	} else {
    		super.onActivityResult(requestCode, resultCode, data);
    	}
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            // Child views are removed before destroy, and the field is set to null so the null
            // checks in onResume, onPause and handleBackPress skip the released WebView.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Returns true when the back press was used here, first by hiding fullscreen content, else by
     * going back in page history. False means there was nothing to go back to and the caller
     * should handle it.
     */
    public final boolean handleBackPress() {
        boolean handled;
        if(customView != null) {
            chromeClient.onHideCustomView();
            handled = true;
        } else {
            if(webView != null && webView.canGoBack()) {
                webView.goBack();
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }
}
