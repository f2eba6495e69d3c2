/*
 * A bus listener bound to one chat view; a StickerItem payload is handed to the view's
 * sendEmoticon.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.control.emoticon.StickerItem;

/**
 * A sticker tapped in the panel ("on_sticker_selected") is sent.
 */
final class StickerSelectListener implements BuddyUpdateListener {
    private final GGChatView view;

    StickerSelectListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // Any other payload, null included, is ignored.
        if (data instanceof StickerItem) {
            view.sendEmoticon((StickerItem) data);
        }
    }
}
