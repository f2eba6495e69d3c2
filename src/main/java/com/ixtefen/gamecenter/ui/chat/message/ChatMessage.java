/*
 * Thin reader over a SessionMessage: content and text both return its raw content, and subclasses
 * override getText or getExtra where their content means something else.
 */
package com.ixtefen.gamecenter.ui.chat.message;

import com.ixtefen.gamecenter.ui.chat.session.SessionMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chat message read from its stored form.
 */
public class ChatMessage {
    protected final SessionMessage message;

    public ChatMessage(SessionMessage message) {
        this.message = message;
    }

    public String getContent() {
        return message.getContent();
    }

    /** The message's text. */
    public String getText() {
        return message.getContent();
    }

    public Long getSenderId() {
        return message.getSenderId();
    }

    /** What the message carries besides its text (none for a stored message). */
    public String getExtra() {
        return "";
    }

    /** The image of a game image message (its content's "image_id"), or null when it has none. */
    public MessageItem toImageItem() {
        // Null content means there is no image, so the parse is skipped.
        if (message.getContent() == null) {
            return null;
        }
        try {
            // Content that is not a JSON object, or has no "image_id" or an empty one, yields
            // null; e.g. {"image_id":"a1"} gives an item with id a1 and this message's id.
            String imageId = new JSONObject(message.getContent()).optString("image_id", "");
            return imageId.isEmpty() ? null : new MessageItem(imageId, message.getMsgId());
        } catch (JSONException e) {
            return null;
        }
    }
}

