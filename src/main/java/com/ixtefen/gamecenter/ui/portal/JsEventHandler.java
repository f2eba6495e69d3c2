package com.ixtefen.gamecenter.ui.portal;

import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.ui.base.WebEventAdapter;

import org.json.JSONObject;

/**
 * The web tab's page events: the comment bar of the page shown or hidden; "back_handled" and
 * "home_handled" {enabled} (the page goes back or home itself on "GoBack"/"GoHome");
 * "forum_create_thread" {callback_id, forum_id, title} goes on the bus to the tab that shows.
 */
final class JsEventHandler extends WebEventAdapter {
    private final GGGameWebViewFragment fragment;

    JsEventHandler(GGGameWebViewFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onShowCommentBar(String url, String title) {
        fragment.commentBar.setVisibility(View.VISIBLE);
        fragment.commentBar.loadStats(url);
        fragment.commentBar.setEnableShare(true, url);
    }

    @Override
    public void onHideCommentBar() {
        fragment.commentBar.setVisibility(View.GONE);
    }

    @Override
    public boolean onEvent(String event, JSONObject params) {
        if ("back_handled".equals(event)) {
            fragment.useJsBack = params.optBoolean("enabled", true);
        } else if ("home_handled".equals(event)) {
            fragment.homeOnBack = params.optBoolean("enabled", true);
        } else if ("forum_create_thread".equals(event)) {
            EventBus.getInstance().post(event, params);
        } else {
            return false;
        }
        return true;
    }
}
