/*
 * Starts the gallery picker from the chat view's activity when the gallery button is tapped. The
 * pick comes back to that activity's onActivityResult, limited to JPEG and PNG by the options
 * bundle.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.ui.gallery.BBGalleryActivity;

/**
 * The gallery button opens the picker for one picture (mode 289), whose answer comes back under
 * request 43981.
 */
final class GalleryClickListener implements View.OnClickListener {
    private final GGChatView view;

    GalleryClickListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Activity activity = view.getActivity();
        // With no activity to start the picker from, the tap does nothing.
        if (activity != null) {
            Bundle options = new Bundle();
            options.putStringArray("support_type", new String[]{"image/jpeg", "image/png"});
            activity.startActivityForResult(new Intent(activity, BBGalleryActivity.class).putExtra("gallery_mode", 289)
                    .putExtra("options_bundle", options), 43981);
        }
    }
}
