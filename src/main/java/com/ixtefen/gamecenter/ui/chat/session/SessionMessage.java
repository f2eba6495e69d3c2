package com.ixtefen.gamecenter.ui.chat.session;

/**
 * One message of a chat session as stored: its id, its type ("text", "img...", "sticker...",
 * "game_image...") and its content (for image and sticker messages the stored image file ids,
 * separated by commas; for game images a JSON object with "image_id"). A message the user sends
 * has id 0 and the status SENDING until the server confirms it under its id (or refuses it).
 */
public class SessionMessage {
    public static final int STATUS_SENT = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAILED = 2;

    private long msgId;
    private final String type;
    private final String content;
    private final long senderId;
    private int status = STATUS_SENT;
    private long time = System.currentTimeMillis();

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

    /** When it was sent (millis): when it was made here, or as stored, or as the server held it. */
    public long getTime() {
        return time;
    }

    void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    /** The server's answer to a sent message: its id, or 0 with STATUS_FAILED. */
    public void setStatus(int status, long msgId) {
        this.status = status;
        this.msgId = msgId;
    }
}
