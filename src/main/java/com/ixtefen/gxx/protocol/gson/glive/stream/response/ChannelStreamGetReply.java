/*
 * Reply payload that lists stream variants under "streams"; the list stays null when that key is
 * absent.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream.response;

import com.ixtefen.gxx.protocol.gson.glive.stream.StreamInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelStreamGetReply {

    @SerializedName("streams")
    public List<StreamInfo> streams;

}
