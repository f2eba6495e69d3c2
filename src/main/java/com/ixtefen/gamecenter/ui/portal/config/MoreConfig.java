/*
 * Gson-mapped, serializable description of a web tab's native "more" list; every field is a raw
 * string except the item list, which Gson fills from the "items" array.
 */
package com.ixtefen.gamecenter.ui.portal.config;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gxx.protocol.gson.game.details.GameMoreItemConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The native "more" list of a portal web tab: its title, icons, colours and links.
 */
public class MoreConfig implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("icon")
    public String icon;
    @SerializedName("highlightIcon")
    public String highlightIcon;
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("dividerColor")
    public String dividerColor;
    /**
     * Starts out empty, so a JSON document without "items" leaves an empty list rather than null.
     */
    @SerializedName("items")
    public List<GameMoreItemConfig> items = new ArrayList<GameMoreItemConfig>();
}
