/*
 * Builds a three-tab screen with home, livestream and schedule pages. onCreateView inflates a
 * wrapper container, and onViewCreated creates the three content views and a new tab layout, added
 * as the wrapper's first child. The content views are registered with RequestManager on every
 * resume, and unregistered when replaced and on destroy. selectTab may run before the tabs exist:
 * the index is then kept in pendingTab and used as the starting tab.
 */
package com.ixtefen.gamecenter.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtefen.gamecenter.app.AccountManager;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.ui.control.tab.GGScrollableTabLayout;
import com.ixtefen.gamecenter.vetv.model.ChannelTab;
import com.ixtefen.gamecenter.ui.control.tab.TabAdapter;
import com.ixtefen.gamecenter.vetv.ui.view.VetvHomeView;
import com.ixtefen.gamecenter.vetv.ui.view.VetvLivestreamView;
import com.ixtefen.gamecenter.vetv.ui.view.VetvScheduleView;
import com.ixtefen.gas.R;
import com.ixtefen.vetvchannel.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

public class GGVetvTabFragment extends Fragment {

    GGScrollableTabLayout tabLayout;
    VetvHomeView homeView;
    VetvLivestreamView livestreamView;
    VetvScheduleView scheduleView;

    private TabAdapter pagerAdapter;
    private String regionCode;
    private FrameLayout wrapperContainer;
    /**
     * -1 means no selection is waiting; Math.max turns it into tab 0 when the tabs are built.
     */
    private int pendingTab = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.com_ixtefen_gamecenter_vetv_default_view, container, false);
        regionCode = AccountManager.getInstance().getRegionCode();
        wrapperContainer = (FrameLayout) root.findViewById(R.id.wrapper_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (tabLayout != null) {
            wrapperContainer.removeView(tabLayout);
        }

        List<ChannelTab> channelTabs = new ArrayList<>();
        String labelHome = getResources().getString(R.string.com_ixtefen_gamecenter_label_vetv_home);
        ChannelTab channelHome = new ChannelTab(labelHome, 0);
        String labelLivestream = getResources().getString(R.string.com_ixtefen_gamecenter_label_vetv_live);
        ChannelTab channelLivestream = new ChannelTab(labelLivestream, 0);
        String labelSchedule = getResources().getString(R.string.com_ixtefen_gamecenter_label_vetv_schedule);
        ChannelTab channelSchedule = new ChannelTab(labelSchedule, 0);
        channelTabs.add(channelHome);
        channelTabs.add(channelLivestream);
        channelTabs.add(channelSchedule);

        // The previous views are unregistered before being replaced, so RequestManager no longer
        // holds them. A non-null homeView means all three were made earlier.
        if (homeView != null) {
            RequestManager.getInstance(getActivity()).unregister(homeView);
            RequestManager.getInstance(getActivity()).unregister(livestreamView);
            RequestManager.getInstance(getActivity()).unregister(scheduleView);
        }

        channelTabs.get(0);
        homeView = new VetvHomeView(getActivity());
        channelTabs.get(1);
        livestreamView = new VetvLivestreamView(getActivity());
        channelTabs.get(2);
        scheduleView = new VetvScheduleView(getActivity());

        pagerAdapter = new VetvTabAdapter(this, channelTabs);
        tabLayout = new GGScrollableTabLayout(getActivity());
        tabLayout.setOffscreenPageLimit(4);
        // The starting index is pendingTab, or 0 when no tab was requested.
        tabLayout.setHost(pagerAdapter, Math.max(pendingTab,0));
        tabLayout.setDividerColors(0);
        tabLayout.setSelectedIndicatorColors(ResourceUtils.getColor(R.color.com_ixtefen_gamecenter_tab_indicator));
        tabLayout.setSelectedIndicatorThickness(Dimens.TAB_INDICATOR_THICKNESS);
        tabLayout.setTabBackgroundResource(R.drawable.bck_navigationbar);
        tabLayout.setBottomBorderColor(getResources().getColor(R.color.com_ixtefen_gamecenter_default_red));
        tabLayout.setBottomBorderThickness(Dimens.TAB_BORDER_THICKNESS);
        wrapperContainer.addView(tabLayout, 0);
        tabLayout.setOnTabChangeListener(new VetvTabChangeListener(this, channelTabs));
    }

    /**
     * Before onViewCreated has made pagerAdapter, the index is only stored, without a range check.
     * Afterwards only an index inside the adapter's count is applied, through a runnable posted to
     * tabLayout, e.g. 3 is ignored with three tabs.
     */
    public final void selectTab(int tab) {
        if (pagerAdapter == null) {
            pendingTab = tab;
        } else {
            if (tab >= 0 && tab < pagerAdapter.getCount() && tabLayout != null) {
                tabLayout.post(new SelectTabRunnable(this, tab));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding releases the tab layout's content, and showing again restores the current tab's
        // content.
        if (hidden) {
            if (tabLayout != null) tabLayout.release();
        } else {
            if (tabLayout != null) tabLayout.showCurrentContent();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (tabLayout != null) tabLayout.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration repeats on every resume, and the views are unregistered only when replaced
        // or on destroy.
        RequestManager.getInstance(getActivity()).register(homeView);
        RequestManager.getInstance(getActivity()).register(livestreamView);
        RequestManager.getInstance(getActivity()).register(scheduleView);

        // Index 2 is the schedule tab: an empty schedule list is fetched again, otherwise the
        // shown list is refreshed. This relies on onViewCreated having built tabLayout and
        // scheduleView.
        if (tabLayout.getSelectedIndex() == 2) {
            if (scheduleView.getSchedules().isEmpty()) {
                scheduleView.reload();
            } else {
                scheduleView.refreshList();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance(getActivity()).unregister(homeView);
        RequestManager.getInstance(getActivity()).unregister(livestreamView);
        RequestManager.getInstance(getActivity()).unregister(scheduleView);
    }
}
