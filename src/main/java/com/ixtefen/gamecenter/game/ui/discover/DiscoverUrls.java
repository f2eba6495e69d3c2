/*
 * Only holds the fixed base address of category pages; the private constructor keeps it from being
 * instantiated.
 */
package com.ixtefen.gamecenter.game.ui.discover;

/**
 * The discover server's category pages, which "gas://discover/category/" links name.
 */
public final class DiscoverUrls {
    private DiscoverUrls() {
    }

    public static String getBaseUrl() {
        return "https://api.gamecenter.example/discover/category/";
    }
}
