/*
 * Gson model of a chat notification: sender, time, text, wait time, size limit and data.
 */
package com.ixtefen.gxx.protocol.gson.glive.chat;

import com.google.gson.annotations.SerializedName;

public class MessageNotify {

    @SerializedName("type") public int type;
    @SerializedName("username") public String username;
    @SerializedName("uid") public long uid;
    @SerializedName("create_time") public int createTime;
    @SerializedName("message") public String message;
    @SerializedName("wait_time") public int waitTime;
    @SerializedName("message_size_limit") public int msgSizeLimit;
    @SerializedName("data") public MessageData data;

}
