/*
 * Text message whose content is one string. from copies a stored message's id and content into it,
 * and writeContent parcels that string after the shared fields.
 */
package com.ixtefen.gxx.chat.data;

import android.content.Context;
import android.os.Parcel;

import com.ixtefen.gxx.database.model.MessageModel;

/**
 * A text message.
 */
public class TextChatUIData extends ChatUIData {
    public String text;

    public TextChatUIData(long msgId) {
        super(msgId, TYPE_TEXT);
    }

    /** The stored message's text; the sender's name and picture are not part of it. */
    public static TextChatUIData from(Context context, MessageModel message, String senderName, String senderAvatar) {
        TextChatUIData data = new TextChatUIData(message.getMsgId());
        // The stored content is used whole as the text, with no parsing.
        data.text = message.getContent();
        return data;
    }

    @Override
    protected void writeContent(Parcel dest) {
        dest.writeString(text);
    }
}
