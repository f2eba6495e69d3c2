/*
 * Builds the discover tab strip from stored discover entries for the current account key. When the
 * last update has expired, refreshDiscover reloads the entries through a DiscoverLoader, whose
 * results arrive at discoverCallback. Otherwise it goes straight to setupTabs. setupTabs rebuilds
 * the GGScrollableTabLayout from the database each time it runs. cachedKey records which account
 * the tabs were built for, so showing the tab after an account change refreshes them. The loader
 * callback, the tab layout and the badge listener are torn down in onDestroyView.
 */
package com.ixtefen.gamecenter.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.app.AppConfig;
import com.ixtefen.gamecenter.app.TabConfig;
import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.GameSession;
import com.ixtefen.gamecenter.game.data.loader.DiscoverLoader;
import com.ixtefen.gamecenter.game.manager.GamePrefs;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.game.orm.GameDatabaseHelper;
import com.ixtefen.gamecenter.game.ui.discover.DiscoverTabAdapter;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.RefreshType;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.TimeUtils;
import com.ixtefen.gas.R;

import java.util.Iterator;
import java.util.List;

public class GGDiscoverTabFragment extends Fragment
{

    GGScrollableTabLayout tabLayout;
    View tipView;
    View loadingView;
    /**
     * Account key that the current tabs and database query belong to; it is compared with the live
     * key when the tab is shown again.
     */
    private String cachedKey;
    private FrameLayout tabContainer;
    private DiscoverTabAdapter tabAdapter;
    private DiscoverLoader discoverLoader;
    private BannerDataListener<List<DiscoverInfo>> discoverCallback;
    /**
     * One instance serves both badge events, so the same object can be unregistered for each.
     */
    private final EventListener badgeListener = new BadgeRefreshListener(this);

    public GGDiscoverTabFragment()
    {
        discoverCallback = new DiscoverBannerListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = layoutinflater.inflate(R.layout.com_ixtefen_gamecenter_discover_default_view, viewgroup, false);
        // Captured when the view is made, so onHiddenChanged can detect a later account switch.
        cachedKey = AppConfig.getInstance().getAccountKey();
        loadingView = view.findViewById(R.id.layout_loading);
        tipView = view.findViewById(R.id.layout_tip);
        tipView.findViewById(R.id.button_refresh).setOnClickListener(new RefreshClickListener(this));
        tabContainer = (FrameLayout)view.findViewById(R.id.wrapper_container);
        return view;
    }

    final void refreshDiscover()
    {
        // Hides any earlier error tip before a new attempt.
        tipView.setVisibility(View.GONE);
        // If TimeUtils reports the last update as expired for this refresh type, the loader starts
        // with the loading view shown. Otherwise the stored entries are used without the loader.
        if (TimeUtils.isExpired(RefreshType.DISCOVER_TAB_LIST, GamePrefs.getInstance().getLastUpdate()))
        {
            loadingView.setVisibility(View.VISIBLE);
            discoverLoader = new DiscoverLoader();
            // The callback lives in a field so onDestroyView can detach it if the view goes away
            // before the load ends.
            discoverLoader.addCallback(discoverCallback);
            discoverLoader.load();
        } else
        {
            setupTabs();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        refreshDiscover();
        EventTracker.logEvent(getActivity(), "discover", "view");
    }

    final void setupTabs()
    {
        // Drops the previous strip, so repeated calls do not stack layouts in the container.
        if (tabLayout != null)
            tabContainer.removeView(tabLayout);
        // Entries are queried for cachedKey, the account this view was last refreshed for.
        List list = GameDatabaseHelper.getInstance().getDiscoverDao().queryByKey(cachedKey);
        Iterator iterator = list.iterator();
        // Removes through the iterator every entry whose tab type is not in
        // TabConfig.ALLOWED_TABS. For example, if only WEB were allowed, one WEB entry and two
        // others would shrink to the WEB entry.
        do
        {
            if (!iterator.hasNext())
                break;
            if (!TabConfig.ALLOWED_TABS.contains(((DiscoverInfo)iterator.next()).tab))
                iterator.remove();
        } while (true);
        // With nothing left, a single WEB tab titled with the discover label is added, so the
        // strip is never empty.
        if (list.isEmpty())
        {
            DiscoverInfo gameentry = new DiscoverInfo();
            gameentry.title = getResources().getString(R.string.com_ixtefen_gamecenter_label_discover);
            gameentry.tab = "WEB";
            list.add(gameentry);
        }
        int i;
        int j;
        int k;
        int l;
        tabAdapter = new DiscoverTabPagerAdapter(this, list, list);
        // The saved tab index is stored per account under discover_tab_ plus the live account key;
        // -1 means none is saved.
        j = GameSession.getInstance().getInt((new StringBuilder("discover_tab_")).append(AppConfig.getInstance().getAccountKey()).toString(), -1);
        i = j;
        // no stored tab: fall back to the first entry marked as default
        if (i == -1)
        {
            k = list.size();
            l = 0;
            // Scans in order, and the first default entry wins and is recorded with setDefaultTab.
            // If no entry is default, i is reset to j, still -1, on the final pass. Example: three
            // entries with only index 1 default give i = 1.
            do
            {
                i = j;
                if (l >= k)
                    break;
                if (((DiscoverInfo)list.get(l)).isDefault())
                {
                    GameSession.getInstance().setDefaultTab(l);
                    i = l;
                    break;
                }
                l++;
            } while (true);
        }
        // Clamps a stale or missing index: a saved 5 with three tabs gives 0, and so does -1 with
        // no default entry.
        if (i < 0 || i >= list.size())
            i = 0;
        tabLayout = new GGScrollableTabLayout(getActivity());
        tabLayout.setOffscreenPageLimit(4);
        tabLayout.setHost(tabAdapter, i);
        tabLayout.setDividerColors(0);
        tabLayout.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_tab_indicator));
        tabLayout.setSelectedIndicatorThickness(Dimens.TAB_INDICATOR_THICKNESS);
        tabLayout.setTabBackgroundResource(R.drawable.bck_navigationbar);
        tabLayout.setBottomBorderColor(getResources().getColor(R.color.com_ixtefen_gamecenter_default_red));
        tabLayout.setBottomBorderThickness(Dimens.TAB_BORDER_THICKNESS);
        // Index 0 makes the strip the container's first child, drawn behind any children already
        // there.
        tabContainer.addView(tabLayout, 0);
        // The listener gets the filtered list, so the positions it sees match the adapter's.
        tabLayout.setOnTabChangeListener(new TabChangeListener(this, list));
        // One listener, registered once however often the tabs are set up; removed with the view.
        EventBus.getInstance().register("tab_badge_update", badgeListener);
        EventBus.getInstance().register("on_unread_count_change", badgeListener);
        return;
    }

    public final void selectTab(String tabName)
    {
        // Ignored for an empty name, and until setupTabs has created the adapter.
        if (TextUtils.isEmpty(tabName) || tabAdapter == null)
            return;
        int i = tabAdapter.getCount();
        for (int j = 0; j < i; j++)
        {
            // Names match case-insensitively and the first match wins; an unknown name leaves the
            // selection unchanged.
            if (tabAdapter.getTabName(j).equalsIgnoreCase(tabName))
            {
                if (j >= 0 && j < tabAdapter.getCount() && tabLayout != null)
                    tabLayout.post(new ScrollToTabRunnable(this, j));
                return;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            if (tabLayout != null)
                tabLayout.hide();
        } else
        {
            if (tabLayout != null)
                tabLayout.show();
            EventTracker.logEvent(getActivity(), "discover", "view");
            String accountKey = AppConfig.getInstance().getAccountKey();
            // A changed key means the shown tabs belong to another account, so the key is updated
            // and the tabs are refreshed for the new one.
            if (!accountKey.equals(cachedKey))
            {
                tipView.setVisibility(View.GONE);
                cachedKey = accountKey;
                refreshDiscover();
                return;
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Stops a still-running load from calling back into this fragment after its view is gone.
        if (discoverLoader != null)
            discoverLoader.removeCallback(discoverCallback);
        if (tabLayout != null)
            tabLayout.release();
        EventBus.getInstance().unregister("tab_badge_update", badgeListener);
        EventBus.getInstance().unregister("on_unread_count_change", badgeListener);
    }
}
