/*
 * Gson model carrying the image_url of an uploaded image.
 */
package com.ixtefen.gxx.protocol.gson.forum;

import com.google.gson.annotations.SerializedName;

public class ImageUploadResult {

    @SerializedName("image_url")
    public String image_url;

}
