/*
 * Opens a user's profile screen when the page asks for one.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.content.Intent;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.events.bus.EventListener;

import org.json.JSONObject;

/**
 * The page asked to show a user's profile ("view_profile" {uid}): the "user_profile" screen.
 */
final class ForumViewProfileListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumViewProfileListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        Class<?> profile = AppRegistry.getActivityClass("user_profile");
        long uid = ((JSONObject) data).optLong("uid");
        // A missing uid reads as 0 and, like any non-positive uid, is ignored. The same goes for a
        // missing profile screen or a detached fragment; e.g. {uid: 42} opens the screen with
        // KEY_USER_ID 42.
        if (profile != null && uid > 0 && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), profile).putExtra("KEY_USER_ID", uid));
        }
    }
}
