/*
 * A BuddyTitleListener with nothing added; the constructor just hands over the view.
 */
package com.ixtefen.gamecenter.ui.chat.buddy;

/**
 * Shows the buddy's title and presence anew.
 */
final class ChangeNameListener extends BuddyTitleListener {
    ChangeNameListener(GGBuddyChatView view) {
        super(view);
    }
}
