/*
 * Two independent slots sit behind one lock. One is the forward item, set and read by the
 * forwarding flow. The other is the pasteable content, stamped with the signed-in user's id when
 * it is set. getClip prefers the forward item, wrapped according to its runtime type, and falls
 * back to the content.
 */
package com.ixtefen.gamecenter.buddies;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.ui.chat.message.ChatMessage;
import com.ixtefen.gamecenter.ui.chat.message.ForwardAttachmentItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardMediaItem;
import com.ixtefen.gamecenter.ui.chat.message.ForwardPlainItem;
import com.ixtefen.gamecenter.ui.chat.message.MessageItem;
import com.ixtefen.gamecenter.ui.chat.message.PastedMessage;

/**
 * The chat clipboard: the chat item picked to be forwarded, kept until the forward target is
 * chosen or the choice is given up, and the content copied for pasting into a chat, with the user
 * who copied it (local: anything but a chat message, such as a pasted text or a contact).
 */
public final class ChatClipboard {
    private static final ChatClipboard INSTANCE = new ChatClipboard();
    /**
     * Any object: getClip recognises MessageItem, byte[] and String and passes other types through
     * unchanged. Null means nothing is being forwarded.
     */
    private Object forwardItem;
    private Object content;
    private Long ownerId;

    private ChatClipboard() {
    }

    public static ChatClipboard getInstance() {
        return INSTANCE;
    }

    public synchronized void setForwardItem(Object item) {
        forwardItem = item;
    }

    public synchronized Object getForwardItem() {
        return forwardItem;
    }

    public synchronized void setContent(Object content) {
        this.content = content;
        // The owner is read from AppState at copy time and stays until the next setContent, even
        // if another user signs in meanwhile.
        this.ownerId = AppState.getInstance().getUserId();
    }

    /** The content copied for pasting, or null. */
    public synchronized Object peek() {
        return content;
    }

    public synchronized boolean isLocal() {
        // Also true when nothing is copied, since null is no ChatMessage.
        return !(content instanceof ChatMessage);
    }

    public synchronized Long getOwnerId() {
        return ownerId;
    }

    /**
     * What a chat takes from the clipboard: the forward item as the chat forwards it (a stored
     * picture, a picture's bytes or a text), else the content as it pastes it.
     */
    public synchronized Object getClip() {
        if (forwardItem instanceof MessageItem) {
            return new ForwardMediaItem((MessageItem) forwardItem, "");
        } else if (forwardItem instanceof byte[]) {
            return new ForwardAttachmentItem((byte[]) forwardItem, "");
        } else if (forwardItem instanceof String) {
            return new ForwardPlainItem((String) forwardItem, "");
        } else if (forwardItem != null) {
            return forwardItem;
        }
        // A copied chat message is pasted as a PastedMessage holding only its text. Any other
        // content, including null, is returned as it is.
        return content instanceof ChatMessage ? new PastedMessage(((ChatMessage) content).getText()) : content;
    }
}
