/*
 * Answers the page's create-clan request. It keeps a WebCallback for the page's callback id on the
 * fragment, then opens the create-clan activity with request code 14705, so the result can reach
 * the page through the stored callback.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.content.Intent;

import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.ui.base.WebCallback;

import org.json.JSONObject;

/**
 * The page asked to create a clan ("forum_create_clan" {callback_id}): the clan form, whose
 * result (request 14705) answers the page's callback.
 */
final class ForumCreateClanListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumCreateClanListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // A detached fragment has no activity to start from, so the event is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // This replaces any earlier callback, so the newest request's callback is the one kept.
        fragment.createClanCallback = new WebCallback(fragment.getActivity(), ((JSONObject) data).optString("callback_id"));
        fragment.startActivityForResult(new Intent(fragment.getActivity(), GGCreateClanActivity.class), 14705);
    }
}
