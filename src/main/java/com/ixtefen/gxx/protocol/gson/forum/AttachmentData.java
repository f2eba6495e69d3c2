/*
 * Gson model of a forum attachment: its type plus link and image URLs.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class AttachmentData {

    @SerializedName("type")
    public String type;

    @SerializedName("link_url")
    public String link_url;

    @SerializedName("image_url")
    public String image_url;

}
