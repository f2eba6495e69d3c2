/*
 * Holds one stored chat message, with its ids, sender, type and content. Each subclass passes its
 * own session type, which is used only to build hashId at construction and is not kept otherwise.
 * HashUtil is public and static, so code that has only the three values can compute the same key
 * without a model.
 */
package com.ixtefen.gxx.database.model;

/**
 * A stored message of the gxx chats: its ids, its sender, its type ("text", "img" or "rich") and
 * its content (the text; a picture's address; for "rich", a JSON array of parts, each with "key",
 * "type" and "text" or "url"), found by its hashId.
 */
public abstract class MessageModel {
    int hashId;
    long msgId;
    long sessionId;
    long senderId;
    String msgType;
    String content;

    protected MessageModel(int sessionType, long sessionId, long msgId, long senderId, String msgType, String content) {
        // Computed once here from the constructor's values; the fields it comes from are not
        // changed afterwards.
        this.hashId = HashUtil.hashId(msgId, sessionType, sessionId);
        this.msgId = msgId;
        this.sessionId = sessionId;
        this.senderId = senderId;
        this.msgType = msgType;
        this.content = content;
    }

    public long getMsgId() {
        return msgId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    /** The key of a message in the store, made from its id and its session's type and id. */
    public static final class HashUtil {
        private HashUtil() {
        }

        public static int hashId(long msgId, int sessionType, long sessionId) {
            int hash = 17;
            // Each long is folded to an int by XORing its two halves. For msgId 1, type 2 and
            // session 3, this gives 528, then 16370, then 507473. Overflow wraps, so keys can be
            // negative, and different triples can share a key.
            hash = 31 * hash + (int) (msgId ^ (msgId >>> 32));
            hash = 31 * hash + sessionType;
            return 31 * hash + (int) (sessionId ^ (sessionId >>> 32));
        }
    }
}
