/*
 * Gson model of a category page.
 */
package com.ixtefen.gamecenter.game.data.discover;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.game.ui.discover.gallery.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A discover category's home: its title, the banners across its top and its sub-categories.
 */
public class CategoryData {
    @SerializedName("title")
    public String title;
    @SerializedName("banners")
    public List<CategoryItem> banners = new ArrayList<CategoryItem>();
    @SerializedName("categories")
    public List<CategoryItem> categories = new ArrayList<CategoryItem>();
}
