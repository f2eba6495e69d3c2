/*
 * Receives an event whose data is an address string and starts an ACTION_VIEW intent for it
 * through the chat view; data of any other type is ignored.
 */
package com.ixtefen.gamecenter.ui.chat;

import android.content.Intent;
import android.net.Uri;

import com.ixtefen.gamecenter.events.bus.EventListener;

/**
 * An address to open ("on_browser_url") opens in the browser.
 */
final class BrowserUrlListener implements EventListener {
    private final GGChatView view;

    BrowserUrlListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof String) {
            view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) data)));
        }
    }
}
