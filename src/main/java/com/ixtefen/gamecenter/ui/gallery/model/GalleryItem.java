/*
 * Gson data for one gallery entry, with each public field filled from the JSON key named in its
 * annotation.
 */
package com.ixtefen.gamecenter.ui.gallery.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a game's gallery or a discover collection: its title, picture (and wide banner
 * picture) and the page it opens.
 */
public class GalleryItem {
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("banner")
    public String bannerUrl;
    @SerializedName("url")
    public String url;
}
