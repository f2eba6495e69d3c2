/*
 * One tab for a sticker group. It keeps the group and its index and fills itself with the group's
 * icon, loaded through Picasso from the emoticons asset folder. setTabSelected moves the selection
 * onto the icon's view state.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

public class BTStickerMenuTab extends RelativeLayout
{

	protected StickerGroup group;
	protected boolean selected;
	protected int index;
	private ImageView icon;
	
	
	/**
	 * The tab of a group, showing the group's picture.
	 */
	protected BTStickerMenuTab(Context context, StickerGroup group, int index)
	{
		super(context);
		this.group = group;
		this.index = index;
		icon = new ImageView(context);
		addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		Picasso.with(context).load("file:///android_asset/emoticons/" + group.icon).into(icon);
	}
	

	/**
	 * The flag and the icon's selected state are set together, so the two always match.
	 */
	protected final void setTabSelected(boolean selected) {

		if (selected == true) {
			icon.setSelected(true);
		} else {
			icon.setSelected(false);
		}
		this.selected = selected;
	}
}
