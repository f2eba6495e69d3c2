/*
 * Adapts the pager's image list to preview pages. The count and paths are read from pager.images
 * on each call, and every new page is wired to the pager for drag positions and taps.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.view.View;

import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;
import com.ixtefen.gamecenter.ui.control.image.ImagePagerAdapter;

/**
 * The preview pages of the album's images: a tap goes to the pager's tap listener, and drags on a
 * zoomed picture keep the pager from paging.
 */
final class GalleryPagerAdapter extends ImagePagerAdapter {
    private final BBGalleryViewPager pager;

    GalleryPagerAdapter(BBGalleryViewPager pager) {
        super(DrawableRes.com_ixtefen_gamecenter_image_error);
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // Read live, so the count follows whatever the pager's list holds when the adapter is
        // asked.
        return pager.images.size();
    }

    @Override
    protected String getPath(int position) {
        return pager.images.get(position).getPath();
    }

    @Override
    protected void onPageCreated(BBTouchImageLoadingView page) {
        page.setDragPositionListener(pager);
        // The tap listener is looked up when the tap happens, not when the page is made, so a
        // listener set or cleared later still takes effect; null drops the tap.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.tapListener != null) {
                    pager.tapListener.onClick(v);
                }
            }
        });
    }
}
