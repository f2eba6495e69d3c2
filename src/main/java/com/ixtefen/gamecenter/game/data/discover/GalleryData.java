/*
 * Gson model of a gallery page; the preset fields mean a missing "gallery" or "image_ids" key
 * gives empty values, not null ones.
 */
package com.ixtefen.gamecenter.game.data.discover;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a discover image gallery: the ids of its images, the address pattern of an image
 * ("{image_id}" in it) and how many images the gallery holds.
 */
public class GalleryData {
    @SerializedName("gallery")
    public Gallery gallery = new Gallery();

    /** The gallery's images. */
    public static class Gallery {
        @SerializedName("image_ids")
        public List<Long> imageIds = new ArrayList<Long>();
        @SerializedName("pattern")
        public String pattern;
        @SerializedName("total")
        public int total;
    }
}
