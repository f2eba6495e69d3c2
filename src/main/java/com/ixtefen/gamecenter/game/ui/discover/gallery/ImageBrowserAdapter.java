/*
 * Builds the browser's pages from the pager's ids and pattern, and makes the pager listen to each
 * page's drag position.
 */
package com.ixtefen.gamecenter.game.ui.discover.gallery;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;

import java.util.ArrayList;
import java.util.List;

/** The browser's pages: the gallery's images, whose drags the pager yields to while zoomed. */
final class ImageBrowserAdapter extends com.ixtefen.gamecenter.game.ui.image.ImageBrowserAdapter {
    private final GalleryImageBrowserViewPager pager;

    ImageBrowserAdapter(GalleryImageBrowserViewPager pager) {
        // Addresses are built once here, one per id in order. The pager's ids and pattern must be
        // set before this adapter is made, and ids added later are not shown.
        super(urls(pager.imageIds, pager.pattern), pager.imageTapListener);
        this.pager = pager;
    }

    private static List<String> urls(List<Long> imageIds, String pattern) {
        List<String> urls = new ArrayList<String>();
        for (Long id : imageIds) {
            urls.add(GalleryUtils.toImageUrl(pattern, id));
        }
        return urls;
    }

    @Override
    protected void onPageCreated(GTouchImageLoadingView page) {
        page.setDragPositionListener(pager);
    }
}
