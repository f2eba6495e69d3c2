/*
 * Watches the chat input box and swaps the send and gallery buttons after each edit, so only one
 * of them shows at a time.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

/**
 * Follows the input box: with text in it the send button (when the layout has one) takes the
 * gallery button's place; empty, the gallery button comes back. The sticker button stays.
 */
final class ComposerTextWatcher implements TextWatcher {
    private final GGChatView view;
    private final View galleryButton;
    private final ImageButton sendButton;

    ComposerTextWatcher(GGChatView view, View galleryButton, View stickerButton, ImageButton sendButton) {
        this.view = view;
        this.galleryButton = galleryButton;
        this.sendButton = sendButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so pasting or clearing the box flips the buttons at once.
        boolean empty = s.length() == 0;
        // A layout without a send button leaves both visibilities alone. GONE frees the hidden
        // button's space.
        if (sendButton != null) {
            sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
            galleryButton.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
