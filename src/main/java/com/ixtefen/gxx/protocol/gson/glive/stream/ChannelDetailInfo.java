/*
 * Holds one channel's details as Gson decodes them from a JSON object whose keys are the
 * snake_case names given in each @SerializedName. A key missing from the JSON leaves its field at
 * the Java default: null for strings, zero for numbers and false for flags.
 */
package com.ixtefen.gxx.protocol.gson.glive.stream;

import com.google.gson.annotations.SerializedName;

public class ChannelDetailInfo {

    @SerializedName("alias")
    public String alias;

    /**
     * The channel and chat-room ids are long, so values beyond the int range decode without
     * overflow.
     */
    @SerializedName("channel_id")
    public long channel_id;

    @SerializedName("channel_url")
    public String channel_url;

    @SerializedName("chat_room_id")
    public long chat_room_id;

    @SerializedName("create_time")
    public int create_time;

    @SerializedName("description")
    public String description;

    @SerializedName("follower_count")
    public int follower_count;

    @SerializedName("is_buddy")
    public boolean is_buddy;

    @SerializedName("is_following")
    public boolean is_following;

    @SerializedName("is_streaming")
    public boolean is_streaming;

    @SerializedName("name")
    public String name;

    @SerializedName("number_viewer")
    public int number_viewer;

    @SerializedName("owner_nickname")
    public String owner_nickname;

    @SerializedName("owner_uid")
    public long owner_uid;

    @SerializedName("owner_username")
    public String owner_username;

    @SerializedName("profile_pic")
    public String profile_pic;

    @SerializedName("stream_region")
    public String stream_region;

    @SerializedName("stream_thumbnail")
    public String stream_thumbnail;

    @SerializedName("update_time")
    public int update_time;
}
