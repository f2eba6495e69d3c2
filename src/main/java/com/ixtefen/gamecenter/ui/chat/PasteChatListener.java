/*
 * On the paste event the payload is ignored and the chat clipboard singleton is read instead; the
 * clip's kind picks one of three paths.
 */
package com.ixtefen.gamecenter.ui.chat;

import com.ixtefen.gamecenter.buddies.ChatClipboard;
import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.chat.message.ContactItem;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;

/**
 * A paste in the input box ("paste_chat") of what the chat clipboard holds: a text or a contact
 * shows its preview first, a sticker goes at once.
 */
final class PasteChatListener implements BuddyUpdateListener {
    private final GGChatView view;

    PasteChatListener(GGChatView view) {
        this.view = view;
    }

    @Override
    public void onEvent(Object data) {
        Object clip = ChatClipboard.getInstance().getClip();
        // Type 1 skips the preview and is sent at once.
        if (clip instanceof PastedMessage && ((PastedMessage) clip).getType() == 1) {
            view.sendPastedMessage((PastedMessage) clip);
        } else if (clip instanceof PastedMessage) {
            // Any other PastedMessage type gets the preview dialog before anything is sent.
            GGChatView.showPasteDialog(view);
        } else if (clip instanceof ContactItem) {
            // A clip of any other class, or null, is ignored.
            GGChatView.showContactPasteDialog(view, (ContactItem) clip);
        }
    }
}
