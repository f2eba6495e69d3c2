/*
 * Opens the forum post editor when the web page asks for a new thread. It stores a web callback
 * for the page's callback id, so the editor's result can be sent back to the page.
 */
package com.ixtefen.gamecenter.ui.portal;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.base.WebCallback;

import org.json.JSONObject;

/**
 * The page of the tab that shows asked for a new forum thread ("forum_create_thread"
 * {callback_id, forum_id, title}): the forum's post editor opens for a result (13937), which goes
 * back to the page's callback; without the editor the page hears of the error at once.
 */
final class ForumThreadListener implements BuddyUpdateListener {
    /**
     * The editor is started by class name, so it is looked up only at run time.
     */
    static final String EDITOR = "com.ixtefen.gamecenter.forum.ui.GGForumPostActivity";
    private final GGGameWebViewFragment fragment;

    ForumThreadListener(GGGameWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        JSONObject params = (JSONObject) data;
        // A detached fragment has no activity to start from, so the request is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // Set on the fragment before the editor starts, so the result handler has the page's
        // callback ready when the editor returns.
        fragment.threadResultCallback = new WebCallback(fragment.getActivity(), params.optString("callback_id"));
        Intent intent = new Intent().setClassName(fragment.getActivity(), EDITOR).putExtra("forum_id", params.optLong("forum_id"))
                .putExtra("title", params.optString("title"));
        try {
            // 13937 is the request code; the fallback below passes the same code, so both paths
            // reach the same result handling.
            fragment.startActivityForResult(intent, 13937);
        } catch (ActivityNotFoundException e) {
            // When no editor can be found, a cancelled result is delivered at once, so the page is
            // not left waiting.
            fragment.onActivityResult(13937, android.app.Activity.RESULT_CANCELED, null);
        }
    }
}
