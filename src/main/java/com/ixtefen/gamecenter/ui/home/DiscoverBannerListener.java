/*
 * Receives the discover tab list. On success it hides the loading view and builds the tabs; on
 * error it hides the loading view and shows the tip.
 */
package com.ixtefen.gamecenter.ui.home;

import android.view.View;

import com.ixtefen.gamecenter.data.BannerDataListener;
import com.ixtefen.gamecenter.data.ErrorEvent;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;

import java.util.List;

/** The discover tabs came (or not): the tabs show; without them and offline, the tip with "refresh". */
final class DiscoverBannerListener implements BannerDataListener<List<DiscoverInfo>> {
    private final GGDiscoverTabFragment fragment;

    DiscoverBannerListener(GGDiscoverTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setData(List<DiscoverInfo> tabs) {
        // The callback can arrive after the fragment's view is gone, and then none of its views
        // are touched.
        if (fragment.getView() == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        fragment.setupTabs();
    }

    @Override
    public void onError(ErrorEvent error) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.loadingView.setVisibility(View.GONE);
        // Any error shows the tip, whatever its cause.
        fragment.tipView.setVisibility(View.VISIBLE);
    }
}
