/*
 * Inherits its whole refresh from BuddyTitleListener; it adds nothing beyond the constructor.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class OnlineStatusListener extends BuddyTitleListener {
    OnlineStatusListener(GGBuddyChatView view) {
        super(view);
    }
}
