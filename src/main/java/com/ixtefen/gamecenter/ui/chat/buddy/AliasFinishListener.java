/*
 * Takes all its behaviour from BuddyTitleListener and only passes the view up.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class AliasFinishListener extends BuddyTitleListener {
    AliasFinishListener(GGBuddyChatView view) {
        super(view);
    }
}
