/*
 * Game link message. The constructor fixes the kind as TYPE_GAME_URL, and the link, title,
 * description and icon address are set on the object afterwards.
 */
package com.ixtefen.gxx.chat.data;

import android.os.Parcel;

/**
 * A game's link message: the address and what its page says of itself.
 */
public class GameUrlChatUIData extends GameChatUIData {
    public String url;
    public String title;
    public String description;
    public String iconUrl;

    public GameUrlChatUIData(long msgId, long senderId, String senderName, String senderAvatar, String senderAvatarKey) {
        super(msgId, TYPE_GAME_URL, senderId, senderName, senderAvatar, senderAvatarKey);
    }

    @Override
    protected void writeContent(Parcel dest) {
        // The strings go as url, title, description, then iconUrl; a reader has to follow that
        // order.
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(iconUrl);
    }
}
