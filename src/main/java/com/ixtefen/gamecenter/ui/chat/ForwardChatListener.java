/*
 * Turns a forward_chat event with text data into a forward: the text is wrapped as a plain item
 * with an empty second field and put on the clipboard, then the confirm dialog shows.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;

/**
 * A chat text to forward elsewhere ("forward_chat") goes on the chat clipboard, and the user is
 * asked to confirm.
 */
final class ForwardChatListener implements BuddyUpdateListener {
    private final GGChatView view;

    ForwardChatListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        // Data that is not text is ignored, and the clipboard stays as it was.
        if (data instanceof String) {
            ChatClipboard.getInstance().setForwardItem(new ForwardPlainItem((String) data, ""));
            GGChatView.showForwardConfirmDialog(view);
        }
    }
}
