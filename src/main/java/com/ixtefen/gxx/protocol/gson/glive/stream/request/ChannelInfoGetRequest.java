/*
 * Request body whose only content is the channel_id of the channel to look up.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream.request;

import com.google.gson.annotations.SerializedName;

public class ChannelInfoGetRequest {

    @SerializedName("channel_id")
    public long channel_id;
}
