package com.ixtefen.gamecenter.ui.portal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixtefen.gamecenter.ui.portal.config.TabConfig;

import java.util.ArrayList;
import java.util.List;

/** The portal's tabs: one page (fragment) per tab of the game's configuration (notified once all are added). */
final class PortalPagerAdapter extends FragmentPagerAdapter {
    final List<Fragment> pages = new ArrayList<Fragment>();
    final List<TabConfig> tabs = new ArrayList<TabConfig>();

    PortalPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    void addTab(Fragment page, TabConfig tab) {
        pages.add(page);
        tabs.add(tab);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
