/*
 * The base title refresh runs first, then the buddy status line. The cast to GGBuddyChatView holds
 * because the constructor accepts only that type.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

import com.ixtefen.gamecenter.ui.chat.ChatTitleListener;

/**
 * Something of the buddy changed (its name, the name given to it, its presence, its block): the
 * title and the presence under it show anew.
 */
class BuddyTitleListener extends ChatTitleListener {
    BuddyTitleListener(GGBuddyChatView view) {
        super(view);
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        ((GGBuddyChatView) view).showBuddyStatus();
    }
}
