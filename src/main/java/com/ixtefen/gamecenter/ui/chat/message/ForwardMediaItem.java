/*
 * Pairs a MessageItem, which names the stored image and the message it came from, with the added
 * words; both are kept as given.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * A stored chat picture to forward, with the words the user adds to it (may be empty).
 */
public class ForwardMediaItem {
    private final MessageItem media;
    private final String message;

    public ForwardMediaItem(MessageItem media, String message) {
        this.media = media;
        this.message = message;
    }

    public MessageItem getMedia() {
        return media;
    }

    public String getMessage() {
        return message;
    }
}
