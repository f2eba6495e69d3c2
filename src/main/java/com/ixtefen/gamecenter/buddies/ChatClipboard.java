package com.ixtefen.gamecenter.buddies;

/**
 * The chat item picked to be forwarded, kept until the forward target is chosen or the choice is
 * given up.
 */
public final class ChatClipboard {
    private static final ChatClipboard INSTANCE = new ChatClipboard();
    private Object forwardItem;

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
}
