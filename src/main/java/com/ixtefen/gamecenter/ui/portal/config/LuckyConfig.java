/*
 * Gson-mapped holder for the magic spin's look; the JSON keys "background" and "textColor" are
 * kept as plain strings and are not parsed here.
 */
package com.ixtefen.gamecenter.ui.portal.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The look of a game's magic spin: its background picture and text colour.
 */
public class LuckyConfig implements Serializable {
    @SerializedName("background")
    public String background;
    @SerializedName("textColor")
    public String textColor;
}
