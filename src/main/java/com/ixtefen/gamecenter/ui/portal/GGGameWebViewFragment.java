/*
 * Shows a game page either as a configured WebView or, when a "more" configuration is given, as a
 * list of links, and switches between the two as the user goes back. onCreate reads the arguments,
 * and createContentView builds the views, the script bridge and the WebView settings.
 * loadInitialUrl passes the chosen URL to SessionKeyManager with urlResolveListener as the
 * callback. showContent loads or reloads when the page is shown, dismissLoading decides how the
 * back key is used, and goHome returns to the page URL. The forum-thread listener is registered
 * only while the page is visible to the user, and onActivityResult turns a thread-creation result
 * into JSON for a waiting script callback.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.logging.core.Logger;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.buddies.SessionKeyCallback;
import com.ixtefen.gamecenter.buddies.SessionKeyManager;
import com.ixtefen.gamecenter.model.NavConfig;
import com.ixtefen.gamecenter.ui.base.WebCallback;
import com.ixtefen.gamecenter.ui.base.WebEventHub;
import com.ixtefen.gamecenter.ui.base.WebViewController;
import com.ixtefen.gamecenter.ui.comment.GGCommentBar;
import com.ixtefen.gamecenter.ui.portal.config.MoreConfig;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.UserAgentUtils;
import com.ixtefen.gas.R;

import org.json.JSONObject;

public class GGGameWebViewFragment extends GGGameBaseFragment {

    /**
     * url is the page's own address. webUrl, when set, is loaded first, and dismissLoading and
     * goHome clear it once the user leaves that page.
     */
    String url;
    String webUrl;

    /**
     * showContent consumes needsReload: it reloads once and clears the flag, setting reloading to
     * mark that it started the reload.
     */
    boolean needsReload = false;
    boolean reloading = false;
    boolean userVisible = false;
    /**
     * useJsBack sends the back key to the page script as "GoBack" instead of using WebView
     * history, and homeOnBack makes goHome send "GoHome" instead.
     */
    boolean useJsBack = false;
    boolean homeOnBack = false;
    /**
     * Set once the user has left the first page through back or home. After that, the next history
     * step back shows the more list, or finishes the activity when there is no more list.
     */
    boolean navigatedAway = false;

    protected WebView webView;
    View webContainer;
    SwipeRefreshLayout swipeRefreshLayout;

    MoreConfig moreConfig;
    private MoreAdapter moreAdapter;
    View moreLayout;
    /**
     * Script callback waiting for a thread-creation result. onActivityResult calls it once and
     * then clears it.
     */
    WebCallback threadResultCallback;
    /**
     * Title applied to the activity in onAttach when the page is visible and the web container is
     * shown.
     */
    String pendingTitle;
    String pendingUrl;

    private PortalChromeClient chromeClient;
    /**
     * Non-null while the chrome client shows a custom view. dismissLoading hides it before any
     * other back handling.
     */
    View customView;
    GGCommentBar commentBar;
    WebViewController jsBridge;
    private NavConfig navConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all fields keep their defaults: no URLs, no login requirement, no more
        // list and no nav colours.
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
            webUrl = arguments.getString("webUrl", "");
            networkRequired = arguments.getBoolean("extra_require_login", false);
            moreConfig = (MoreConfig) arguments.getSerializable("more_config");
            navConfig = (NavConfig) arguments.getSerializable("nav_config");
        }
    }

    @Nullable
    @Override
    public final View createContentView(LayoutInflater inflater) {
        // Inflated without a parent; the caller attaches the returned view.
        View v = inflater.inflate(R.layout.com_ixtefen_gamecenter_refresh_webview, null);
        webContainer = v.findViewById(R.id.web_container);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipelayout);
        moreLayout = v.findViewById(R.id.layout_more);
        commentBar = (GGCommentBar) v.findViewById(R.id.comment_bar);

        // The link list and its colours are built only when a more configuration was passed.
        if (moreConfig != null) {
            moreAdapter = new MoreAdapter(this, moreConfig);

            View topDivider = v.findViewById(R.id.top_divider);
            RecyclerView dynamicLinks = (RecyclerView) v.findViewById(R.id.recyclerview);
            dynamicLinks.setLayoutManager(new LinearLayoutManager(dynamicLinks.getContext()));

            if (moreConfig != null) {
                // Color.parseColor throws on a malformed string. The error is logged and default
                // colours stay, and a bad background colour also skips the divider colour.
                try {
                    if (!TextUtils.isEmpty(moreConfig.backgroundColor)) {
                        v.setBackgroundColor(Color.parseColor(moreConfig.backgroundColor));
                    }
                    if (!TextUtils.isEmpty(moreConfig.dividerColor)) {
                        topDivider.setBackgroundColor(Color.parseColor(moreConfig.dividerColor));
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            dynamicLinks.setAdapter(moreAdapter);

            // With no webUrl the link list is shown first and the web container hidden. The forum
            // listener is dropped because no web page is on screen.
            if (TextUtils.isEmpty(webUrl)) {
                moreLayout.setVisibility(View.VISIBLE);
                webContainer.setVisibility(View.GONE);
                EventBus.getInstance().unregister("forum_create_thread", forumCreateListener);
            }
        }

        // The WebView sits inside the swipe layout, so pull-to-refresh wraps it, and onDestroy
        // removes it from that layout.
        webView = (WebView) swipeRefreshLayout.findViewById(R.id.webview);

        webView.setBackgroundColor(Color.BLACK);

        // Script events from the page reach JsEventHandler through the hub, and WebViewController
        // joins the hub to the WebView. It is started further down, after the clients and settings
        // are installed.
        WebEventHub eventHub = new WebEventHub(getContext());
        eventHub.setListener(new JsEventHandler(this, (byte) 0));
        if (navConfig != null) {
            eventHub.setNavConfig(navConfig);
        }
        jsBridge = new WebViewController(getContext(), webView, eventHub);

        CookieManager.getInstance().setAcceptCookie(true);
        // setAcceptThirdPartyCookies exists only from API 21, so older devices get first-party
        // cookies only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        swipeRefreshLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_red));
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_secondary_text_color));

        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        chromeClient = new PortalChromeClient(this, (byte)0);
        webView.setWebChromeClient(chromeClient);

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some plain-http resources load inside https pages. The
            // setting exists only from API 21.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Appends the app's agent string to the default one, separated by ";", so pages can see
        // the app.
        settings.setUserAgentString(settings.getUserAgentString() + ";" + UserAgentUtils.getUserAgent("WebView"));

        webView.setOnLongClickListener(new WebLongClickListener(this));

        webView.setWebViewClient(new PortalWebViewClient(this));

        jsBridge.start();

        // Loads at once unless the page needs login and the user is a guest. In that case
        // showContent tries again, because the WebView still has no URL.
        if (!networkRequired || !AppState.getInstance().isGuest()) {
            loadInitialUrl();
        }

        return v;
    }

    private final SessionKeyCallback urlResolveListener = new UrlLoadCallback(this);

    /**
     * webUrl takes priority over url. For example, if webUrl is empty and url is set, url is
     * requested. If both are empty, no request is made.
     */
    final void loadInitialUrl() {
        String url = null;

        if (!TextUtils.isEmpty(webUrl)) {
            url = webUrl;
        } else if (!TextUtils.isEmpty(this.url)) {
            url = this.url;
        }

        if (url != null) {
            SessionKeyManager.getInstance().requestSessionKey(url, urlResolveListener);
        }
    }

    /**
     * An empty WebView URL means nothing has loaded yet, so the initial load is tried under the
     * same login rule. Otherwise a pending reload runs once.
     */
    @Override
    protected final void showContent() {
        super.showContent();

        if (moreConfig != null) {
            moreAdapter.notifyDataSetChanged();
        }

        if (webView != null) {
            if (TextUtils.isEmpty(webView.getUrl())) {
                if (!networkRequired || !AppState.getInstance().isGuest()) {
                    loadInitialUrl();
                }
            } else if (needsReload) {
                reloading = true;
                webView.reload();
                needsReload = false;
            }
        }
    }

    @Override
    protected final boolean isLoginRequired() {
        return networkRequired;
    }

    /**
     * webContainer is only read when webView exists, that is, after createContentView. Titles that
     * are blank, "about:blank" or start with "http" are skipped, so raw addresses never become the
     * activity title.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.debug("setUserVisibleHint:" + getPageTag() + " " + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            if (webView != null && webContainer.getVisibility() == View.VISIBLE) {
                String title = webView.getTitle();
                if (!TextUtils.isEmpty(title) &&
                    !title.equals("about:blank") &&
                    !title.startsWith("http")) {
                    getActivity().setTitle(title);
                }
            }
            // Registering only while visible keeps thread-creation events going to the page the
            // user sees.
            EventBus.getInstance().register("forum_create_thread", forumCreateListener);
        } else {
            EventBus.getInstance().unregister("forum_create_thread", forumCreateListener);
        }
    }

    @Override
    public void onDestroy() {
        // The custom view is hidden and the bridge destroyed before the WebView is detached and
        // destroyed. The field is nulled so that later calls to onResume, onPause, showContent and
        // goHome skip it.
        if (webView != null) {
            chromeClient.onHideCustomView();
            webView.removeAllViews();
            jsBridge.destroy();
            swipeRefreshLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        EventBus.getInstance().unregister("forum_create_thread", forumCreateListener);

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // commentBar is set in createContentView; its stats are refreshed only while the bar is
        // shown.
        if (commentBar.getVisibility() == View.VISIBLE) {
            commentBar.refreshStats();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (webView != null) {
            // Forwards the fragment's lifecycle to the WebView so the page pauses and resumes with
            // it.
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Returns true when it consumed the back key. The order is: custom view, script back, WebView
     * history, leaving the webUrl page for url, and finally the more list.
     */
    @Override
    public final boolean dismissLoading() {
        if (customView != null) {
            chromeClient.onHideCustomView();
            return true;
        } else if (webView != null && webContainer.getVisibility() == View.VISIBLE) {
            if (useJsBack) {
                jsBridge.sendEvent("GoBack");
                return true;
            } else if (webView.canGoBack()) {
                WebBackForwardList history = webView.copyBackForwardList();
                // For a history [about:blank, A] the earlier entry is about:blank, so the more
                // list is shown. Without a more configuration the activity finishes instead. After
                // the list is shown, goBack still steps the hidden WebView back.
                if (navigatedAway) {
                    if (moreConfig == null) {
                        getActivity().finish();
                        return true;
                    }
                    showMoreView();
                } else if (history.getItemAtIndex(history.getCurrentIndex()-1).getUrl().equals("about:blank")) {
                    if (moreConfig == null) {
                        getActivity().finish();
                        return true;
                    }
                    showMoreView();
                }
                webView.goBack();
                return true;
            } else if (!TextUtils.isEmpty(webUrl) && !TextUtils.isEmpty(url)) {
                webUrl = null;
                loadInitialUrl();
                navigatedAway = true;
                if (visibilityListener != null) {
                    visibleOnResume = true;
                    visibilityListener.onStateChanged(visibleOnResume, loginRequired, getPageTag());
                }
                return true;
            } else if (moreConfig != null) {
                showMoreView();
                // Blanks the page under the link list. clearView is used below API 18, and later
                // versions load about:blank, which the history check above later recognises.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    webView.clearView();
                } else {
                    webView.loadUrl("about:blank");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Callers check moreConfig first, since its title is read here. It clears url and the login
     * requirement and tells the visibility listener so the host can update.
     */
    private void showMoreView() {
        webContainer.setVisibility(View.GONE);
        EventBus.getInstance().unregister("forum_create_thread", forumCreateListener);
        moreLayout.setVisibility(View.VISIBLE);
        navigatedAway = true;
        url = null;
        loginRequired = false;
        getActivity().setTitle(moreConfig.title);
        if (visibilityListener != null) {
            visibleOnResume = true;
            visibilityListener.onStateChanged(visibleOnResume, loginRequired, getPageTag());
        }
    }

    /**
     * Returns an empty string when the web container is hidden or the WebView is gone.
     */
    public final String getWebTitle() {
        if (webContainer != null &&
            webContainer.getVisibility() == View.VISIBLE &&
            webView != null) {
            return webView.getTitle();
        } else {
            return "";
        }
    }

    /**
     * Returns true if it navigated. The order is: leave webUrl for url, ask the script with
     * "GoHome", or reload url when there is history. The login flag is cleared and the listener
     * notified even when it returns false, as long as the WebView exists.
     */
    public final boolean goHome() {
        if (webView != null) {
            loginRequired = false;
            if (visibilityListener != null) {
                visibilityListener.onStateChanged(visibleOnResume, loginRequired, getPageTag());
            }
            if (!TextUtils.isEmpty(webUrl)) {
                navigatedAway = true;
                webUrl = null;
                webView.loadUrl(url);
                return true;
            } else if (homeOnBack) {
                jsBridge.sendEvent("GoHome");
                navigatedAway = true;
                return true;
            } else if (webView.canGoBack()) {
                webView.loadUrl(url);
                navigatedAway = true;
                return true;
            }
        }

        return false;
    }

    BuddyUpdateListener forumCreateListener = new ForumThreadListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // pendingTitle follows the same filter as setUserVisibleHint, and the title is set only if
        // the fragment is visible and an activity is attached.
        if (userVisible && !TextUtils.isEmpty(pendingTitle) &&
            !pendingTitle.startsWith("http") &&
            webContainer.getVisibility() == View.VISIBLE) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setTitle(pendingTitle);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code 13937 is handled; any other result is ignored here.
        if (requestCode == 13937) {
            JSONObject result = new JSONObject();
            try {
                // RESULT_OK with thread_id 42 gives {"status":"success","thread_id":42}. RESULT_OK
                // with no or zero id gives an "unknown" error, and any other result code gives
                // "error_action_cancelled".
                if (resultCode == Activity.RESULT_OK) {
                    int threadId = data.getIntExtra("thread_id", 0);
                    if (threadId > 0) {
                        result.put("status", "success");
                        result.put("thread_id", threadId);
                    } else {
                        result.put("status", "error");
                        result.put("error_type", "unknown");
                        result.put("description", "Failed to get thread id");
                    }
                } else {
                    result.put("status", "error");
                    result.put("error_type", "error_action_cancelled");
                }
            } catch (Exception e) {
                Logger.error(e);
            }

            // The callback fires once per request and is cleared. If building the JSON fails, the
            // partly filled object is still sent.
            if (threadResultCallback != null) {
                threadResultCallback.onResult(result.toString());
                threadResultCallback = null;
            }
        }
    }
}
