/*
 * PagerAdapter backed by the layout's tabAdapter. Each page is created on demand and added to the
 * pager's container, and the page view itself serves as the page's key.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of the tab layout, made by its TabAdapter and tagged with their index.
 */
final class TabPagerAdapter extends PagerAdapter {
    private final GGScrollableTabLayout layout;

    TabPagerAdapter(GGScrollableTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getCount() {
        // With no tab adapter the pager is empty, so instantiateItem is never reached.
        return layout.tabAdapter == null ? 0 : layout.tabAdapter.getCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = layout.tabAdapter.createContent(container.getContext(), position);
        // The tag is the position as a string, e.g. "2" for the third page, so a page can be
        // looked up by its tag.
        page.setTag(String.valueOf(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only itself, since instantiateItem returns the view as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // A new host brings new pages.
        return POSITION_NONE;
    }
}
