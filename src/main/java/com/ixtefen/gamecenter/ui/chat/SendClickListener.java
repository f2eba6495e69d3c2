/*
 * A click listener that passes every tap to GGChatView's static sendInputText with the view it was
 * built for.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.view.View;

/**
 * The send button sends what the input box holds.
 */
final class SendClickListener implements View.OnClickListener {
    private final GGChatView view;

    SendClickListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GGChatView.sendInputText(view);
    }
}
