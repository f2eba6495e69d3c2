/*
 * A strip of tabs, one per sticker group, that drives a sibling content panel. Everything is built
 * on the first attach. The panel finds the content panel by id in its parent, gets the groups from
 * StickerManager and adds a horizontal linear layout holding a tab for each group. It then selects
 * a starting tab through StickerTabClickListener.select. A shared tab click listener is given a
 * reference to this panel.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.buddies.StickerManager;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;

import java.util.ArrayList;
import java.util.List;

public class BTStickerMenuPanel extends RelativeLayout
{

	int selectedIndex;
	List<BTStickerMenuTab> tabs = new ArrayList<BTStickerMenuTab>();
	private OnClickListener tabClickListener = new StickerTabClickListener(this);
	List<StickerGroup> groups;
	BTStickerContentPanel contentPanel;

	public BTStickerMenuPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BTStickerMenuPanel(Context context) {
		
		super(context);
	}

	/**
	 * Once in the window, the panel makes a tab for each sticker group and shows the recent
	 * stickers, or the first group when none was sent yet. The content panel is its sibling.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Without this guard, a reattach would add a second strip with duplicate tabs.
		if (!tabs.isEmpty()) {
			return;
		}
		// The parent must hold a view with the sticker_content_panel id.
		contentPanel = (BTStickerContentPanel) ((View) getParent()).findViewById(R.id.sticker_content_panel);
		groups = StickerManager.getInstance().getGroups();
		LinearLayout strip = new LinearLayout(getContext());
		addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		for (int i = 0; i < groups.size(); i++) {
			BTStickerMenuTab tab = new BTStickerMenuTab(getContext(), groups.get(i), i);
			tab.setOnClickListener(tabClickListener);
			tabs.add(tab);
			// Each tab is three unit sizes wide and as tall as the strip.
			strip.addView(tab, new LinearLayout.LayoutParams(Dimens.unitSize * 3, LayoutParams.MATCH_PARENT));
		}
		// Index 1 is chosen only when there are no recent stickers and at least two groups. For
		// example, five groups with no recents start on index 1, and otherwise selection starts at
		// 0.
		StickerTabClickListener.select(this, StickerManager.getInstance().getRecentStickers().isEmpty() && groups.size() > 1 ? 1 : 0);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
