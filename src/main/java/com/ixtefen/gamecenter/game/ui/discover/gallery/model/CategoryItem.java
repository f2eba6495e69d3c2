/*
 * Gson fills the fields by the named JSON keys; a missing key leaves its field null.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.model;

import com.google.gson.annotations.SerializedName;

/**
 * A category of the discover gallery: its title, picture and its gallery's address
 * ("gas://discover/gallery/...").
 */
public class CategoryItem {
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("url")
    public String url;
}
