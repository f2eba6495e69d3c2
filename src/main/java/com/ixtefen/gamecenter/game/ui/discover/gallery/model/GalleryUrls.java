/*
 * Gives the gallery base address and derives image detail addresses from it.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery.model;

/**
 * The discover server's image galleries, which "gas://discover/gallery/" links name.
 */
public final class GalleryUrls {
    private GalleryUrls() {
    }

    public static String getBaseUrl() {
        return "https://api.gamecenter.example/discover/gallery/";
    }

    /** An image's details (likes, comments). */
    public static String getImageUrl(long imageId) {
        // Id 15 gives the base followed by "image?id=15".
        return getBaseUrl() + "image?id=" + imageId;
    }
}
