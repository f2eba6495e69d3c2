/*
 * Gson fills both colours from the colorPrimary and colorSecondary keys; being Serializable, it
 * can be put in an Intent or Bundle.
 */
package com.ixtefen.gamecenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The colours of the in-app browser when a game's portal opens a page ("#rrggbb").
 */
public class NavConfig implements Serializable {
    @SerializedName("colorPrimary")
    public String colorPrimary;
    @SerializedName("colorSecondary")
    public String colorSecondary;
}
