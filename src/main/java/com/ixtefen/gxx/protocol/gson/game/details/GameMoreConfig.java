/*
 * Gson model of a game's "more" menu: colours, icon, name and item list.
 */
package com.ixtefen.gxx.protocol.gson.game.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GameMoreConfig implements Serializable {

    @Expose
    @SerializedName("bgColor")
    public String bgColor;

    @Expose
    @SerializedName("itemBgColor")
    public String itemBgColor;

    @Expose
    @SerializedName("itemPressedBgColor")
    public String itemPressedBgColor;

    @Expose
    @SerializedName("iconSelected")
    public String iconSelected;

    @Expose
    @SerializedName("nameColor")
    public String nameColor;

    @Expose
    @SerializedName("arrowColor")
    public String arrowColor;

    @Expose
    @SerializedName("dividerColor")
    public String dividerColor;

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Starts as an empty list, so it is not null when "items" is absent; a parsed list replaces
     * it.
     */
    @Expose
    @SerializedName("items")
    public ArrayList<GameMoreItemConfig> items = new ArrayList<>();


}
