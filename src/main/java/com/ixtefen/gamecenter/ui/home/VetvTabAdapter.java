/*
 * Feeds the VeTV tab strip. It makes one header view per channel tab, and for the content it
 * returns one of the three pages the fragment already built.
 */
package com.ixtefen.gamecenter.ui.home;

import android.content.Context;
import android.view.View;

import com.ixtefen.gamecenter.ui.control.tab.TabAdapter;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.vetv.model.ChannelTab;
import com.ixtefen.gamecenter.vetv.ui.view.GGVetvTabHeaderView;

import java.util.List;

/**
 * The VeTV page's tabs: home, live and schedule, whose pages the fragment made.
 */
final class VetvTabAdapter implements TabAdapter {
    /**
     * The header height is twenty of the app's dimension units, computed once when the class
     * loads.
     */
    private static final int TAB_HEIGHT = Dimens.unit * 20;
    private final GGVetvTabFragment fragment;
    private final List<ChannelTab> tabs;

    VetvTabAdapter(GGVetvTabFragment fragment, List<ChannelTab> tabs) {
        this.fragment = fragment;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View createView(Context context, int position) {
        return new GGVetvTabHeaderView(context, tabs.get(position), TAB_HEIGHT);
    }

    @Override
    public View createContent(Context context, int position) {
        // Content is chosen by position, not by the tab data: 0 gives the home page, 1 the live
        // page, and any other position (for example 2 or 5) the schedule page. The tab list's
        // order must therefore match.
        switch (position) {
            case 0:
                return fragment.homeView;
            case 1:
                return fragment.livestreamView;
            default:
                return fragment.scheduleView;
        }
    }
}
