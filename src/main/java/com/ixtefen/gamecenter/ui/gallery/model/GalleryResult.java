/*
 * Gson data for a gallery answer; because Gson builds it through the no-argument constructor, a
 * key absent from the JSON leaves its list empty rather than null.
 */
package com.ixtefen.gamecenter.ui.gallery.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery as its address gives it: the banners that scroll at its top and its entries.
 */
public class GalleryResult {
    @SerializedName("banners")
    public List<GalleryItem> banners = new ArrayList<GalleryItem>();
    @SerializedName("items")
    public List<GalleryItem> items = new ArrayList<GalleryItem>();
}
