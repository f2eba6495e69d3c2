/*
 * Callback given the GalleryItem of a tapped banner.
 */
package com.ixtefen.gamecenter.ui.banner;

import com.ixtefen.gamecenter.ui.gallery.model.GalleryItem;

/** Told of the banner tapped, instead of its page opening. */
public interface BannerChangeListener {
    void onBannerSelected(GalleryItem item);
}
