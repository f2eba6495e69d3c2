/*
 * Builds the JSON for posting a chat message: command 1028 with a "params" object that holds the
 * room id, the text, and the sticker list inside a "data" object.
 */
package com.ixtefen.gxx.protocol.gson.glive.chat.request;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gxx.protocol.gson.glive.chat.MessageData;

import java.util.List;

/**
 * A message to a channel's chat room: its text with "[n]" sticker tags, and the stickers.
 */
public class MessageSendRequest extends BaseRequest {
    @SerializedName("params")
    public MessageParam message;

    /**
     * An inner, non-static class, created here only through the enclosing request's constructor.
     */
    public class MessageParam {
        @SerializedName("chat_room_id")
        public long chatRoomId;
        @SerializedName("message")
        public String text;
        @SerializedName("data")
        public MessageData data;
    }

    public MessageSendRequest(long chatRoomId, String text, List<String> stickers) {
        super(1028);
        message = new MessageParam();
        message.chatRoomId = chatRoomId;
        message.text = text;
        message.data = new MessageData();
        // The list is stored as given, so its order must match the tag numbers in the text: "[0]"
        // refers to the first entry.
        message.data.giphyIds = stickers;
    }
}
