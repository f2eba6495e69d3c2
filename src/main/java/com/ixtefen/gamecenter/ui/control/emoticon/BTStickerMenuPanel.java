package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of sticker groups; selectedIndex tracks the active tab, and contentPanel shows the
 * chosen group.
 */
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

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
