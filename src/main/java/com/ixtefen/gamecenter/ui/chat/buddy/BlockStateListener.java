/*
 * Inherits everything from BuddyTitleListener; the constructor only passes the view on.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class BlockStateListener extends BuddyTitleListener {
    BlockStateListener(GGBuddyChatView view) {
        super(view);
    }
}
