/*
 * Gson model in which the tag "[n]" in a message's text picks entry n of this list; the list is
 * null when absent.
 */
package com.ixtefen.gxx.protocol.gson.glive.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The extra data of a chat message: the stickers that its "[n]" tags stand for, in tag order.
 */
public class MessageData {
    @SerializedName("giphy_ids")
    public List<String> giphyIds;
}
