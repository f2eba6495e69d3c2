/*
 * Bridges image decoding to the chat: once a bitmap arrives it goes to the presenter to send, then
 * the host list is refreshed so the new message shows.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.graphics.Bitmap;

import com.ixtefen.gamecenter.image.ImageLoader;

/**
 * Sends the picture that was decoded; nothing when it could not be read or the chat is gone.
 */
final class CameraImageCallback implements ImageLoader.Callback {
    private final GGChatView view;

    CameraImageCallback(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onDecoded(Bitmap bitmap) {
        // The activity check covers a chat that closed while decoding ran.
        if (bitmap != null && view.getActivity() != null) {
            view.presenter.sendImage(bitmap);
            view.refreshHost();
        }
    }
}
