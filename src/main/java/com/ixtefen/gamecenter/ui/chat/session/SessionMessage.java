package com.ixtefen.gamecenter.ui.chat.session;

/**
 * One message of a chat session as stored: its id, its type ("text", "img...", "sticker...",
 * "game_image...") and its content (for image and sticker messages the stored image file ids,
 * separated by commas; for game images a JSON object with "image_id").
 */
public class SessionMessage {
    private final long msgId;
    private final String type;
    private final String content;
    private final long senderId;

    public SessionMessage(long msgId, String type, String content, long senderId) {
        this.msgId = msgId;
        this.type = type;
        this.content = content;
        this.senderId = senderId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getSenderId() {
        return senderId;
    }
}
