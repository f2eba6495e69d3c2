/*
 * Root Gson mapping of a game's portal configuration, holding the tab list, the ThemeConfig
 * colours, NavConfig, LuckyConfig and three image addresses.
 */
package com.ixtefen.gamecenter.ui.portal.model;

import com.google.gson.annotations.SerializedName;
import com.ixtefen.gamecenter.model.NavConfig;
import com.ixtefen.gamecenter.ui.portal.config.LuckyConfig;
import com.ixtefen.gamecenter.ui.portal.config.TabConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game's portal configuration, as the game's portal address gives it: its tabs, colours, the
 * browser's colours, its magic spin, and the pictures of its tips (upgrade, sign in, offline).
 */
public class GameConfig implements Serializable {
    /**
     * Empty by default, so a configuration without "tabs" gives no tabs instead of null.
     */
    @SerializedName("tabs")
    public List<TabConfig> tabs = new ArrayList<TabConfig>();
    @SerializedName("theme")
    public ThemeConfig theme;
    @SerializedName("nav")
    public NavConfig nav;
    @SerializedName("lucky")
    public LuckyConfig luckyConfig;
    /**
     * The Java names add a Url suffix while the JSON keys stay "upgradeImage", "loginImage" and
     * "networkErrorImage"; renaming a field must keep its annotation.
     */
    @SerializedName("upgradeImage")
    public String upgradeImageUrl;
    @SerializedName("loginImage")
    public String loginImageUrl;
    @SerializedName("networkErrorImage")
    public String networkErrorImageUrl;
}
