/*
 * Opens the post editor from a "forum_create_post" event. It picks the dark or the light editor
 * activity and passes forum, thread, title, content and reply as extras. The activity is started
 * with request code 13425.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.content.Intent;

import com.ixtefen.gamecenter.events.bus.EventListener;

import org.json.JSONObject;

/**
 * The page asked for the post editor ("forum_create_post" {forum_id, thread_id, title, content,
 * reply, dark}): a new thread of the forum, or an edit of the thread named; "dark" asks for the
 * dark editor. The editor's result comes back to the fragment (request 13425), which hands it to
 * the page.
 */
final class ForumCreatePostListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumCreatePostListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // The event data must be a JSONObject; this cast runs before the activity check.
        JSONObject params = (JSONObject) data;
        if (fragment.getActivity() == null) {
            return;
        }
        Class<?> editor = params.optBoolean("dark") ? GGForumPostDarkActivity.class : GGForumPostActivity.class;
        // Missing keys fall back to 0 for ids and to an empty string for texts, so a thread_id of
        // 0 opens a new thread. The page's "reply" goes on as "reply_content".
        Intent intent = new Intent(fragment.getActivity(), editor).putExtra("forum_id", params.optLong("forum_id"))
                .putExtra("thread_id", params.optLong("thread_id")).putExtra("title", params.optString("title"))
                .putExtra("content", params.optString("content")).putExtra("reply_content", params.optString("reply"));
        fragment.startActivityForResult(intent, 13425);
    }
}
