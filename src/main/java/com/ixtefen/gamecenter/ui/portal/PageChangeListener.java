package com.ixtefen.gamecenter.ui.portal;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.ixtefen.gamecenter.ui.portal.config.TabConfig;
import com.ixtefen.gamecenter.util.EventTracker;

/**
 * Another tab shows: the screen's title (the web page's title, else the tab's), the home button,
 * and the tab kept as the one last shown.
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final GamePortalActivity activity;

    PageChangeListener(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Fragment page = activity.pagerAdapter.getItem(position);
        TabConfig tab = activity.pagerAdapter.tabs.get(position);
        String title = page instanceof GGGameWebViewFragment ? ((GGGameWebViewFragment) page).getWebTitle() : null;
        activity.setTitle(TextUtils.isEmpty(title) || title.startsWith("http") ? activity.config.gameName : title);
        activity.homeVisible = page instanceof GGGameWebViewFragment;
        activity.supportInvalidateOptionsMenu();
        if (!TextUtils.isEmpty(tab.key)) {
            GamePortalActivity.startBackgroundTask(activity, tab.key);
            EventTracker.track(activity, "games_portal_" + GamePortalActivity.gameId + "_" + tab.key, "view");
        }
    }
}
