/*
 * Gson-mapped, serializable description of one portal tab, read as an element of GameConfig's
 * "tabs" list.
 */
package com.ixtefen.gamecenter.ui.portal.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One tab of a game's portal: its key, title and icons, what it shows (feature "Web",
 * "NativeGallery" or "LuckyDraw"), its address, and the native "more" list of a web tab.
 */
public class TabConfig implements Serializable {
    @SerializedName("key")
    public String key;
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("highlightIcon")
    public String highlightIcon;
    @SerializedName("feature")
    public String feature;
    @SerializedName("url")
    public String url;
    /**
     * A JSON document without "requireLogin" leaves this primitive at false.
     */
    @SerializedName("requireLogin")
    public boolean requireLogin;
    /**
     * Null when the JSON has no "more" object, because no default is assigned here.
     */
    @SerializedName("more")
    public MoreConfig more;
}
