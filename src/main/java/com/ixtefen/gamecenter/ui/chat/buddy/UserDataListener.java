/*
 * Same behaviour as BuddyTitleListener; only the constructor is declared here.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class UserDataListener extends BuddyTitleListener {
    UserDataListener(GGBuddyChatView view) {
        super(view);
    }
}
