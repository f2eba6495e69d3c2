/*
 * Base of the messages a game sends (text, picture and link). Each subclass passes its own
 * TYPE_GAME_ constant along with the sender fields; the sender fields are final, while each
 * subclass's content fields stay mutable.
 */
package com.ixtefen.gxx.chat.data;

/**
 * A message a game has the user send: who sends it (id, name, picture and its key).
 */
public abstract class GameChatUIData extends ChatUIData {
    public final long senderId;
    public final String senderName;
    public final String senderAvatar;
    public final String senderAvatarKey;

    protected GameChatUIData(long msgId, int chatType, long senderId, String senderName, String senderAvatar,
            String senderAvatarKey) {
        super(msgId, chatType);
        this.senderId = senderId;
        this.senderName = senderName;
        this.senderAvatar = senderAvatar;
        this.senderAvatarKey = senderAvatarKey;
    }
}
