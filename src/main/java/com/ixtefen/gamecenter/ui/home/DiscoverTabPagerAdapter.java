/*
 * Pager adapter that builds a header and a content view for each DiscoverInfo by position. The
 * header style depends on how many tabs there are, and the content type depends on the tab's kind
 * string.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.fo3.ui.FIFATabView;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.game.ui.discover.DiscoverTabAdapter;
import com.ixtefen.gamecenter.game.ui.discover.GGDiscoverSingleTabHeaderView;
import com.ixtefen.gamecenter.game.ui.discover.GGDiscoverTabHeaderView;
import com.ixtefen.gamecenter.game.ui.discover.view.DiscoverCategoryView;
import com.ixtefen.gamecenter.game.ui.discover.view.DiscoverCollectionView;
import com.ixtefen.gamecenter.game.ui.discover.view.DiscoverWebView;

import java.util.List;

/**
 * The discover tab's pages, one per listed tab by its kind ("CATEGORY" a category or gallery page,
 * "COLLECTION" a collection, "FIFA" the FO3 game's home, else a web page); a lone tab has the single-tab header.
 */
final class DiscoverTabPagerAdapter implements DiscoverTabAdapter {
    private final GGDiscoverTabFragment fragment;
    /**
     * Kept as given, not copied, and read on every call, so the list must not change while the
     * pager uses it.
     */
    private final List<DiscoverInfo> tabs;

    DiscoverTabPagerAdapter(GGDiscoverTabFragment fragment, List<DiscoverInfo> tabs, List<DiscoverInfo> headers) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View createView(Context context, int position) {
        // With exactly one tab, the single-tab header is built from that tab. A list of one gives
        // a getCount of 1 and a single header.
        if (tabs.size() == 1) {
            return new GGDiscoverSingleTabHeaderView(context, tabs.get(0), position);
        }
        return new GGDiscoverTabHeaderView(context, tabs.get(position), position);
    }

    @Override
    public View createContent(Context context, int position) {
        DiscoverInfo tab = tabs.get(position);
        // A null address becomes an empty string before it reaches any view.
        String url = tab.url == null ? "" : tab.url;
        // The constant comes first in each equals, so a null kind skips every branch and gets a
        // web page.
        if ("CATEGORY".equals(tab.tab)) {
            return new DiscoverCategoryView(context, url);
        } else if ("COLLECTION".equals(tab.tab)) {
            return new DiscoverCollectionView(context, url);
        } else if ("FIFA".equals(tab.tab)) {
            return new FIFATabView(context);
        }
        return new DiscoverWebView(context, url);
    }

    @Override
    public String getTabName(int position) {
        DiscoverInfo tab = tabs.get(position);
        // A null name shows as an empty tab title.
        return tab.name == null ? "" : tab.name;
    }
}
