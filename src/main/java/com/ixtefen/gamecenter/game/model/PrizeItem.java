/*
 * Gson-mapped entry of GiftSetting.prizeItems, where each JSON key is bound by its annotation, so
 * "image" lands in imageUrl.
 */
package com.ixtefen.gamecenter.game.model;

import com.google.gson.annotations.SerializedName;

/**
 * One prize of a lucky draw wheel: its id, title, picture and sector colour (hex, no "#").
 */
public class PrizeItem {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("image")
    public String imageUrl;
    @SerializedName("color")
    public String color;
}
