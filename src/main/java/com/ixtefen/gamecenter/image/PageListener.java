/*
 * Each page change passes the new, zero-based position to the browser's static setPageCaption.
 */
package com.ixtefen.gamecenter.image;

import android.support.v4.view.ViewPager;

/**
 * Keeps the browser's "i/N" caption on the page shown.
 */
final class PageListener extends ViewPager.SimpleOnPageChangeListener {
    private final GGChatSessionImageBrowserView view;

    PageListener(GGChatSessionImageBrowserView view) {
        this.view = view;
    }

    @Override
    public void onPageSelected(int position) {
        GGChatSessionImageBrowserView.setPageCaption(view, position);
    }
}
