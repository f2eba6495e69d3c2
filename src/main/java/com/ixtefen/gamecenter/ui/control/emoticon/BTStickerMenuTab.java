package com.ixtefen.gamecenter.ui.control.emoticon;

import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BTStickerMenuTab extends RelativeLayout
{

	protected StickerGroup group;
	protected boolean selected;
	protected int index;
	private ImageView icon;
	
	
	/**
	 * A null context is passed to the superclass, and icon is never assigned, so setTabSelected
	 * would throw.
	 */
	protected BTStickerMenuTab()
	{
		super(null);
	}
	

	protected final void setTabSelected(boolean selected) {

		if (selected == true) {
			icon.setSelected(true);
		} else {
			icon.setSelected(false);
		}
		this.selected = selected;
	}
}
