/*
 * Shows a tab header for a ChannelTab, passing the tab's item to the badge header base and keeping
 * the tab. It centres its content with Dimens.padding on both sides.
 */
package com.ixtefen.gamecenter.vetv.ui.view;

import android.content.Context;
import android.view.Gravity;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.ui.control.tab.BaseBadgeTabHeaderView;
import com.ixtefen.gamecenter.vetv.model.ChannelTab;

public class GGVetvTabHeaderView extends BaseBadgeTabHeaderView {
	private final ChannelTab tabItem;

	public GGVetvTabHeaderView(Context context, ChannelTab tabItem1, int indicatorHeight) {
		super(context, tabItem1.item,  indicatorHeight);
		this.setPadding(Dimens.padding, 0, Dimens.padding, 0);
        // Integer division keeps the minimum width at a quarter of the screen width, rounded down;
        // a width of 1080 gives 270.
        this.setMinimumWidth(ScreenInfo.width / 4);
		this.setGravity(Gravity.CENTER);
		tabItem = tabItem1;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

}
