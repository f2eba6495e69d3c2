/*
 * No behaviour of its own; all of it comes from BuddyTitleListener.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class BuddyListListener extends BuddyTitleListener {
    BuddyListListener(GGBuddyChatView view) {
        super(view);
    }
}
