/*
 * No-op base listener: WebEventHub falls back to it, so dispatch calls each hook without null
 * checks.
 */
package com.ixtefen.gamecenter.ui.base;

/**
 * The page events that WebEventHub hands to its listener; override the ones a screen handles.
 */
public class WebEventAdapter {
    public void onShowCommentBar(String url, String title) {
    }

    public void onHideCommentBar() {
    }

    public void onEnterCommentList(String url) {
    }

    public void onShowShareUrlDialog(String url, int appId) {
    }

    /** Any other page event; true when the screen handled it. */
    public boolean onEvent(String event, org.json.JSONObject params) {
        // False makes the hub log the event as unhandled.
        return false;
    }
}
