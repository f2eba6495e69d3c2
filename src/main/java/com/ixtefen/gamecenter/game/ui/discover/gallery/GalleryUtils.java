/*
 * Fills an address pattern with an image id written as plain decimal.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

/**
 * The discover gallery's image addresses: a pattern with "{image_id}" in it, and the id written
 * into it.
 */
public final class GalleryUtils {
    private GalleryUtils() {
    }

    public static String formatImageId(long imageId) {
        return String.valueOf(imageId);
    }

    public static String toImageUrl(String pattern, long imageId) {
        // Every "{image_id}" is replaced: pattern "img/{image_id}.jpg" with id 42 gives
        // "img/42.jpg"; a null pattern throws.
        return pattern.replace("{image_id}", formatImageId(imageId));
    }
}
