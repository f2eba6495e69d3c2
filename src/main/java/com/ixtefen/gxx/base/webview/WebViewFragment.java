/*
 * Creates its WebPageController in onCreateView and registers itself as the callbacks;
 * onActivityCreated then styles the activity's toolbar from the arguments and loads EXTRA_URL, but
 * only on a fresh start, since after a restart the saved state restores the page in create.
 * onSaveInstanceState stores the WebView's state for that. The only callbacks with behaviour are
 * the page title and link interception, which goes to shouldOverrideUrlLoading.
 */
package com.ixtefen.gxx.base.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixtefen.gxx.base.util.NavBarStyler;
import com.ixtefen.gxx.protocol.gson.game.details.GameNavBarConfig;

/**
 * A web page in a fragment, set up from its arguments (the extras of BasicWebViewActivity's start
 * methods): EXTRA_URL, EXTRA_TITLE (else the page's own title shows), EXTRA_HIDE_ACTION_BAR,
 * EXTRA_BG_COLOR/EXTRA_FG_COLOR and EXTRA_NAVBAR_CONFIG for the toolbar. Subclasses take links
 * with shouldOverrideUrlLoading.
 */
public class WebViewFragment extends Fragment implements WebViewCallbacks {
    /**
     * Null before onCreateView; handleBackPressed checks for that.
     */
    private WebPageController page;
    /**
     * True when EXTRA_TITLE was given; page titles then do not replace it.
     */
    private boolean fixedTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new WebPageController(getActivity());
        page.create(savedInstanceState);
        page.setCallbacks(this);
        return page.getView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments an empty Bundle stands in, so every extra reads as absent: setUrl gets
        // null and loads nothing, and no colours are applied.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        styleToolbar(arguments);
        if (savedInstanceState == null) {
            page.setUrl(arguments.getString("EXTRA_URL"));
        }
    }

    private void styleToolbar(Bundle arguments) {
        // The cast needs the host to be an AppCompatActivity; any other activity throws
        // ClassCastException here.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        String title = arguments.getString("EXTRA_TITLE");
        // Set before the action bar check, so a fixed title still blocks page titles when there is
        // no action bar.
        fixedTitle = !TextUtils.isEmpty(title);
        if (actionBar == null) {
            return;
        }
        if (fixedTitle) {
            actionBar.setTitle(title);
        }
        if (arguments.getBoolean("EXTRA_HIDE_ACTION_BAR")) {
            // Hidden after the title is set, so the title is in place if the bar is shown again.
            actionBar.hide();
        }
        Toolbar toolbar = (Toolbar) getActivity().findViewById(com.ixtefen.gas.R.id.com_ixtefen_gamecenter_toolbar);
        if (toolbar == null) {
            return;
        }
        // Both colours must be present; one alone is ignored. The values are colour ints, not
        // strings.
        if (arguments.containsKey("EXTRA_BG_COLOR") && arguments.containsKey("EXTRA_FG_COLOR")) {
            toolbar.setBackgroundColor(arguments.getInt("EXTRA_BG_COLOR"));
            toolbar.setTitleTextColor(arguments.getInt("EXTRA_FG_COLOR"));
        }
        // Applied after the extras colours, so any colour it can parse wins over them.
        if (arguments.getSerializable("EXTRA_NAVBAR_CONFIG") != null) {
            NavBarStyler.apply((GameNavBarConfig) arguments.getSerializable("EXTRA_NAVBAR_CONFIG"), toolbar);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((WebView) page.getView()).saveState(outState);
    }

    /** Back goes back in the page's history first; false when there is none. */
    public boolean handleBackPressed() {
        // False when the view was never created or there is nothing to go back to; the caller then
        // handles back itself.
        return page != null && page.goBack();
    }

    /** True when the fragment took the link; by default the app's own link handling decides. */
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Subclasses override this to take links; false leaves the link to
        // LinkInterceptWebViewClient.
        return false;
    }

    @Override
    public boolean shouldInterceptUrl(WebView webView, String url) {
        return shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void setPageTitle(String title) {
        // The title can arrive after the fragment is detached, when getActivity is null.
        if (!fixedTitle && getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * The remaining callbacks do nothing here; subclasses override those they need.
     */
    @Override
    public void onPageStarted(WebView webView, String url, android.graphics.Bitmap favIcon) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onPageUrlChanged(String url) {
    }

    @Override
    public void reportPlayEvent(String gameId, long sessionId, long duration, String events) {
    }

    @Override
    public void openLiveChannel(String channelId, String videoIndexUrl) {
    }

    @Override
    public void setActionBarMenuItem(View view) {
    }

    @Override
    public void refreshOptionsMenu() {
    }
}
