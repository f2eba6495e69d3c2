/*
 * Adds a reply holding the stream list to the shared result field; reply is null when the JSON
 * omits it.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream.response;

import com.google.gson.annotations.SerializedName;

public class ChannelStreamGetResponse extends BaseResponse {

    @SerializedName("reply")
    public ChannelStreamGetReply reply;

}
