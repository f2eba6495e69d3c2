/*
 * Game text message. The constructor fixes the kind as TYPE_GAME_TEXT, and the three content
 * strings are set on the object afterwards.
 */
package com.ixtefen.gxx.chat.data;

import android.os.Parcel;

/**
 * A game's text message, with a title and a thumbnail file (either may be null).
 */
public class GameTextChatUIData extends GameChatUIData {
    public String text;
    public String title;
    public String thumbnail;

    public GameTextChatUIData(long msgId, long senderId, String senderName, String senderAvatar, String senderAvatarKey) {
        super(msgId, TYPE_GAME_TEXT, senderId, senderName, senderAvatar, senderAvatarKey);
    }

    @Override
    protected void writeContent(Parcel dest) {
        // The strings go as text, then title, then thumbnail; a reader has to take them in that
        // order.
        dest.writeString(text);
        dest.writeString(title);
        dest.writeString(thumbnail);
    }
}
