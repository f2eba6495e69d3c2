/*
 * Holds the picture bytes and the added words as they were given; the array is stored, not copied,
 * so later changes to it show through getAttachment.
 */
package com.ixtefen.gamecenter.ui.chat.message;

/**
 * A picture given as its bytes (e.g. shared from another app) to forward, with the words the user
 * adds to it (may be empty).
 */
public class ForwardAttachmentItem {
    private final byte[] attachment;
    private final String message;

    public ForwardAttachmentItem(byte[] attachment, String message) {
        this.attachment = attachment;
        this.message = message;
    }

    public byte[] getAttachment() {
        return attachment;
    }

    public String getMessage() {
        return message;
    }
}
