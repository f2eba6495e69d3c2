/*
 * Pages a list of image addresses in a ViewPager. Each page is a new GTouchImageLoadingView that
 * starts loading its address, gets the shared tap listener and joins the container; destroyItem
 * takes it out again.
 */
package com.ixtefen.gamecenter.game.ui.image;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixtefen.android.uikit.image.touch.GTouchImageLoadingView;
import com.ixtefen.gamecenter.game.GameDrawableIds;

import java.util.List;

/**
 * Pages of full-screen remote pictures (a game's screenshots, a discover gallery's images): each
 * a zoomable view that loads its address; a tap goes to the listener.
 */
public class ImageBrowserAdapter extends PagerAdapter {
    private final List<String> images;
    private final View.OnClickListener tapListener;

    public ImageBrowserAdapter(List<String> images, View.OnClickListener tapListener) {
        this.images = images;
        this.tapListener = tapListener;
    }

    /** Sets up a new page (its listeners). */
    protected void onPageCreated(GTouchImageLoadingView page) {
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GTouchImageLoadingView page = new GTouchImageLoadingView(container.getContext());
        page.loadImageUrl(images.get(position), GameDrawableIds.com_ixtefen_gamecenter_icon_broken_picture);
        page.setOnClickListener(tapListener);
        onPageCreated(page);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page itself, as instantiateItem returned it.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages serve as their own keys, so an identity check is enough.
        return view == object;
    }
}
