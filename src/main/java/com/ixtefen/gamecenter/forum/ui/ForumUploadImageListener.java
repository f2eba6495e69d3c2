/*
 * Starts the image picker when the page asks for images, passing how many may be chosen.
 */
package com.ixtefen.gamecenter.forum.ui;

import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gxx.game.forum.ForumImages;

import org.json.JSONObject;

/**
 * The page asked for images to upload ("forum_upload_image" {max}): the image picker, whose
 * choice goes to the fragment's picker result handler (ForumActivityListener).
 */
final class ForumUploadImageListener implements EventListener {
    private final GGForumTabFragment fragment;

    ForumUploadImageListener(GGForumTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // max defaults to 1 and is raised to at least 1; e.g. 0 or -3 becomes 1, and 5 stays 5.
        int max = Math.max(1, ((JSONObject) data).optInt("max", 1));
        if (fragment.getActivity() != null) {
            // Started from the activity rather than the fragment, so the REQUEST_PICK_IMAGE result
            // is delivered to the activity's result handling.
            fragment.getActivity().startActivityForResult(ForumImages.pickIntent(fragment.getActivity(), max),
                    ListenerRegistry.REQUEST_PICK_IMAGE);
        }
    }
}
