/*
 * Opens the banner's address, which arrives as the event data, in GGRemoteWebActivity with an
 * empty title.
 */
package com.ixtefen.gamecenter.ui.home;

import com.ixtefen.gamecenter.events.bus.BuddyUpdateListener;
import com.ixtefen.gamecenter.ui.base.GGRemoteWebActivity;

/** "game_on_banner_click": the banner's address opens in the browser. */
final class BannerClickListener implements BuddyUpdateListener {
    private final GGGamesTabFragment fragment;

    BannerClickListener(GGGamesTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Object data) {
        // Data that is not a String is ignored, and so is any event while the fragment has no
        // activity.
        if (data instanceof String && fragment.getActivity() != null) {
            GGRemoteWebActivity.open(fragment.getActivity(), (String) data, "");
        }
    }
}
