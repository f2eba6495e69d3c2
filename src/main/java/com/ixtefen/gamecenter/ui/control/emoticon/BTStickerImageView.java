/*
 * An image view that stores its sticker item as its tag and loads the sticker's picture from the
 * emoticons asset folder through Picasso. A placeholder shows until the picture is loaded.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.widget.ImageView;

import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gas.R;
import com.squareup.picasso.Picasso;

public class BTStickerImageView extends ImageView {

	private boolean selected;

	public BTStickerImageView(Context context) {
		super(context);
	}

	public void setStickerInfo(StickerItem info, boolean selected) {
		// The item can be read back from the view through getTag.
		setTag(info);

		this.selected = selected;
		int pd = Dimens.indicatorPadding;
		Picasso.with(getContext())
		.load("file:///android_asset/emoticons/"+info.getFileName())
		.placeholder(R.drawable.com_ixtefen_gamecenter_icon_badge_energy)
		.into(this);
	}

	
}
