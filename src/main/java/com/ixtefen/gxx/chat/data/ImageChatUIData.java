/*
 * Picture message whose whole content is one address string. from builds one from a stored message
 * by reading only the message id and the content.
 */
package com.ixtefen.gxx.chat.data;

import android.content.Context;
import android.os.Parcel;

import com.ixtefen.gxx.database.model.MessageModel;

/**
 * A picture message: the picture's address (a local path or an URL).
 */
public class ImageChatUIData extends ChatUIData {
    public String imageUrl;

    public ImageChatUIData(long msgId) {
        super(msgId, TYPE_IMAGE);
    }

    public static ImageChatUIData from(Context context, MessageModel message, String senderName, String senderAvatar) {
        ImageChatUIData data = new ImageChatUIData(message.getMsgId());
        // The stored content is taken as the address exactly as it is, with no parsing or
        // checking.
        data.imageUrl = message.getContent();
        return data;
    }

    @Override
    protected void writeContent(Parcel dest) {
        dest.writeString(imageUrl);
    }
}
