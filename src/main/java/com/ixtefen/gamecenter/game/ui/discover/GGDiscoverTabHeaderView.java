/*
 * A tab header with a badge for one discover tab among several. It takes its title from the
 * DiscoverInfo, pads both sides, centres its content and takes at least a quarter of the screen
 * width. It registers its badge listener for "tab_badge_update" events on attach and unregisters
 * that same listener on detach.
 */
package com.ixtefen.gamecenter.game.ui.discover;

import android.content.Context;
import android.view.Gravity;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.game.model.DiscoverInfo;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView;

public class GGDiscoverTabHeaderView extends BaseBadgeTabHeaderView {

    private EventListener badgeUpdateListener = new TabBadgeListener(this);
    final DiscoverInfo tabData;

    public GGDiscoverTabHeaderView(Context context, final DiscoverInfo tabData, int index) {
        super(context, tabData.title, Dimens.tabHeight);
        setPadding(Dimens.tabPadding, 0, Dimens.tabPadding, 0);
        // For example, on a 1080-pixel-wide screen each tab is at least 270 pixels wide, however
        // short its title.
        setMinimumWidth(ScreenInfo.width / 4);
        setGravity(Gravity.CENTER);
        this.tabData = tabData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.getInstance().register("tab_badge_update", badgeUpdateListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister("tab_badge_update", badgeUpdateListener);
        super.onDetachedFromWindow();
    }
}
