package com.ixtefen.gamecenter.ui.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.gamecenter.res.DrawableRes;
import com.ixtefen.gamecenter.ui.control.image.BBTouchImageLoadingView;

/**
 * The preview pages of the album's images: each a zoomable view of the picture file; a tap goes to
 * the pager's tap listener and drags on a zoomed picture keep the pager from paging.
 */
final class GalleryPagerAdapter extends PagerAdapter {
    private final BBGalleryViewPager pager;

    GalleryPagerAdapter(BBGalleryViewPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        return pager.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final BBTouchImageLoadingView page = new BBTouchImageLoadingView(container.getContext());
        page.loadImage(pager.images.get(position).getPath(), DrawableRes.com_ixtefen_gamecenter_image_error);
        page.setDragPositionListener(pager);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.tapListener != null) {
                    pager.tapListener.onClick(v);
                }
            }
        });
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
