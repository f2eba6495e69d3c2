/*
 * Handles a picker result: only RESULT_OK with a "selected_image_item" string extra is used. That
 * string is parsed as a Uri and handed to the chat view as a camera image; anything else is
 * ignored.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The picture the picker returned is sent to the chat.
 */
final class ActivityResultListener implements ChatActivityListener {
    private final GGChatView view;

    ActivityResultListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("selected_image_item") != null) {
            view.handleCameraImage(Uri.parse(data.getStringExtra("selected_image_item")));
        }
    }
}
