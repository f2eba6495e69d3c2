/*
 * Loads the forum page when the sign-in token event arrives.
 */
package com.ixtefen.gamecenter.forum.ui;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * The server gave the user's token ("get_sso_token"): the forum page, which waited for it, loads.
 */
final class SsoTokenListener implements EventListener {
    private final GGForumTabFragment fragment;

    SsoTokenListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The listener unregisters itself before anything else, so the page load is tied to a
        // single token event.
        EventBus.getInstance().unregister("get_sso_token", this);
        if (fragment.webView != null) {
            // Records the region the page is loaded for at the same moment as the load itself.
            fragment.currentRegion = AppConfig.getInstance().getRegion();
            fragment.webView.loadUrl(fragment.url);
        }
    }
}
