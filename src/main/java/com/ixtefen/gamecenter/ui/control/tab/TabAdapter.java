/*
 * Interface that GGScrollableTabLayout reads to build headers and pages; TabPagerAdapter calls
 * createContent each time it makes a page.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.content.Context;
import android.view.View;

/**
 * The tabs of a GGScrollableTabLayout: how many, each one's header and each one's page (a
 * GGScrollableTabLayout.ContentView page is told when it shows, hides and refreshes).
 */
public interface TabAdapter {
    int getCount();

    View createView(Context context, int position);

    View createContent(Context context, int position);
}
