/*
 * Immutable pair of an image id and the id of the message that holds the image.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * One image of a chat message: the file id under which the image is stored.
 */
public class MessageItem {
    public final String imageId;
    public final long msgId;

    public MessageItem(String imageId, long msgId) {
        this.imageId = imageId;
        this.msgId = msgId;
    }
}
