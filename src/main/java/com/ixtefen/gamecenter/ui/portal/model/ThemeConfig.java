/*
 * Gson-mapped toolbar colours of a game's screens, held as raw colour strings; nothing is parsed
 * or checked here, and a missing key leaves null.
 */
package com.ixtefen.gamecenter.ui.portal.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The colours of a game's screens: the toolbar's background, title and icons ("#rrggbb").
 */
public class ThemeConfig implements Serializable {
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("titleColor")
    public String titleColor;
    @SerializedName("iconColor")
    public String iconColor;
}
