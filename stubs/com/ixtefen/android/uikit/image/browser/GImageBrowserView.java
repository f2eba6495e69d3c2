package com.ixtefen.android.uikit.image.browser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Stands for the image browser of the maker's UI kit library (com.ixtefen.android.uikit, not
 * served): a pager of full-screen images.
 */
public class GImageBrowserView extends ViewPager {
    public GImageBrowserView(Context context) {
        super(context);
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
    }

    /** Shows the adapter's images again after they changed. */
    public void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public int getSelectedIndex() {
        return getCurrentItem();
    }
}
