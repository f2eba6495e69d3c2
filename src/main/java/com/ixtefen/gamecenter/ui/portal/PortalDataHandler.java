package com.ixtefen.gamecenter.ui.portal;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ixtefen.gamecenter.game.graphics.DrawableTinter;
import com.ixtefen.gamecenter.ui.portal.config.TabConfig;
import com.ixtefen.gamecenter.ui.portal.model.GameConfig;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gas.R;
import com.logging.core.Logger;

/**
 * Builds the portal from the game's configuration: one tab per configured tab ("Web" a web page
 * with its "more" list, "NativeGallery" the game's gallery, "LuckyDraw" the game's magic spin,
 * any other a tab that asks for an upgrade), in the game's colours; the tab asked for (or last
 * shown) is selected. Without a configuration one tab shows the tips (offline, upgrade). Tabs tell
 * it when the home button applies.
 */
final class PortalDataHandler implements PortalDataCallback, TabVisibilityListener {
    private final GamePortalActivity activity;

    PortalDataHandler(GamePortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfig(GameConfig config) {
        if (activity.pagerAdapter.getCount() > 0) {
            return;
        }
        activity.setTitle(activity.config.gameName);
        int normal = ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_secondary_text_color);
        int selected = ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_default_red);
        if (config == null || config.tabs.isEmpty()) {
            TabConfig tab = new TabConfig();
            tab.title = activity.config.gameName;
            activity.pagerAdapter.addTab(page(new GGGameBaseFragment(), tab, config), tab);
        } else {
            activity.nav = config.nav;
            GamePortalActivity.navConfig = config.nav;
            selected = applyTheme(config, selected);
            for (TabConfig tab : config.tabs) {
                activity.pagerAdapter.addTab(page(create(tab, config), tab, config), tab);
            }
        }
        activity.pagerAdapter.notifyDataSetChanged();
        for (int i = 0; i < activity.pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = activity.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(GamePortalActivity.createTabView(activity, activity.pagerAdapter.tabs.get(i), normal, selected));
            }
        }
        selectTab();
        activity.supportInvalidateOptionsMenu();
    }

    private int applyTheme(GameConfig config, int selected) {
        activity.homeIcon = ContextCompat.getDrawable(activity, R.drawable.icon_home_white);
        if (config.theme == null) {
            return selected;
        }
        try {
            if (!TextUtils.isEmpty(config.theme.backgroundColor)) {
                activity.toolbar.setBackgroundColor(Color.parseColor(config.theme.backgroundColor));
            }
            if (!TextUtils.isEmpty(config.theme.titleColor)) {
                activity.toolbar.setTitleTextColor(Color.parseColor(config.theme.titleColor));
                selected = Color.parseColor(config.theme.titleColor);
            }
            if (!TextUtils.isEmpty(config.theme.iconColor)) {
                Drawable icon = activity.homeIcon;
                activity.homeIcon = DrawableTinter.tint(icon, ColorStateList.valueOf(Color.parseColor(config.theme.iconColor)));
            }
        } catch (RuntimeException e) {
            Logger.error(e);
        }
        return selected;
    }

    private Fragment create(TabConfig tab, GameConfig config) {
        Bundle args = new Bundle();
        GGGameBaseFragment page;
        if ("Web".equals(tab.feature)) {
            page = new GGGameWebViewFragment();
            args.putString("url", tab.url);
            if (!TextUtils.isEmpty(activity.tabKey) && activity.tabKey.equals(tab.key)) {
                args.putString("webUrl", activity.webUrl);
            }
            args.putBoolean("extra_require_login", tab.requireLogin);
            args.putSerializable("more_config", tab.more);
            args.putSerializable("nav_config", config.nav);
        } else if ("NativeGallery".equals(tab.feature)) {
            page = new GGGameGalleryFragment();
            args.putString("url", tab.url);
        } else if ("LuckyDraw".equals(tab.feature)) {
            page = new GGGameMagicSpinFragment();
            args.putInt("game_id", (int) activity.config.gameId);
            args.putSerializable("lucky_config", config.luckyConfig);
        } else {
            page = new GGGameBaseFragment();
        }
        page.setArguments(args);
        return page;
    }

    private GGGameBaseFragment page(Fragment fragment, TabConfig tab, GameConfig config) {
        GGGameBaseFragment page = (GGGameBaseFragment) fragment;
        Bundle args = page.getArguments() == null ? new Bundle() : page.getArguments();
        args.putSerializable("config", config);
        page.setArguments(args);
        page.setPageTag(tab.key == null ? "" : tab.key);
        page.setVisibilityListener(this);
        return page;
    }

    private void selectTab() {
        String key = activity.tabKey;
        if (TextUtils.isEmpty(key)) {
            key = (String) activity.prefs.get("tabKey" + activity.config.gameId);
        }
        for (int i = 0; key != null && i < activity.pagerAdapter.tabs.size(); i++) {
            TabConfig tab = activity.pagerAdapter.tabs.get(i);
            if (key.equals(tab.key)) {
                activity.viewPager.setCurrentItem(i, false);
                if (activity.moreItem >= 0 && tab.more != null && activity.moreItem < tab.more.items.size()) {
                    GamePortalActivity.openLink(activity, tab.more.items.get(activity.moreItem).type,
                            tab.more.items.get(activity.moreItem).url, tab.more.items.get(activity.moreItem).requireLogin);
                }
                return;
            }
        }
    }

    @Override
    public void onTabVisible(boolean visibleOnResume, boolean loginRequired, String tag) {
        onStateChanged(visibleOnResume, loginRequired, tag);
    }

    @Override
    public void onStateChanged(boolean visibleOnResume, boolean loginRequired, String tag) {
        Fragment page = activity.pagerAdapter.getCount() == 0 ? null : activity.pagerAdapter.getItem(activity.viewPager.getCurrentItem());
        activity.homeVisible = visibleOnResume && page instanceof GGGameWebViewFragment
                && tag.equals(((GGGameWebViewFragment) page).getPageTag());
        activity.supportInvalidateOptionsMenu();
    }
}
