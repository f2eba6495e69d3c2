/*
 * Describes one stream variant as decoded by Gson; format and resolution arrive as integer codes,
 * not as strings.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream;

import com.google.gson.annotations.SerializedName;

public class StreamInfo {

    @SerializedName("bitrate")
    public int bitrate;

    @SerializedName("format")
    public int format;

    @SerializedName("resolution")
    public int resolution;

    @SerializedName("url")
    public String url;
}
