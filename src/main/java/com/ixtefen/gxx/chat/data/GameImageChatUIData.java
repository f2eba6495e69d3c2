/*
 * Game picture message that wraps an ImageChatUIData as its content, so the whole picture parcel
 * is nested inside this one.
 */
package com.ixtefen.gxx.chat.data;

import android.os.Parcel;

/**
 * A game's picture message.
 */
public class GameImageChatUIData extends GameChatUIData {
    public ImageChatUIData image;

    public GameImageChatUIData(long msgId, long senderId, String senderName, String senderAvatar, String senderAvatarKey) {
        super(msgId, TYPE_GAME_IMAGE, senderId, senderName, senderAvatar, senderAvatarKey);
    }

    @Override
    protected void writeContent(Parcel dest) {
        // image has to be set before parcelling; its own kind, id, key and view type are written
        // again inside this message's content.
        image.writeToParcel(dest, 0);
    }
}
