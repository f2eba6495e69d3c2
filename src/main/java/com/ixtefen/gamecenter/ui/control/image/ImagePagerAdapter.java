/*
 * Subclasses give each page's file path and set up each new page. The adapter builds the page
 * view, starts its load and adds it to the pager at full size. The page count is left to
 * subclasses.
 */
package com.ixtefen.gamecenter.ui.control.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages of full-screen images: each page a zoomable view that loads its picture file.
 */
public abstract class ImagePagerAdapter extends PagerAdapter {
    private final int errorResId;

    protected ImagePagerAdapter(int errorResId) {
        this.errorResId = errorResId;
    }

    /** The picture file of the page. */
    protected abstract String getPath(int position);

    /** Sets up a new page (its listeners). */
    protected abstract void onPageCreated(BBTouchImageLoadingView page);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BBTouchImageLoadingView page = new BBTouchImageLoadingView(container.getContext());
        // The load starts before onPageCreated runs, so the page already has its path when it is
        // set up.
        page.loadImage(getPath(position), errorResId);
        onPageCreated(page);
        // Both dimensions match the parent, so every image page fills the pager.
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
