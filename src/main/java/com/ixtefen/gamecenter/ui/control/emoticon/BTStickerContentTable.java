/*
 * Builds one page of stickers as rows. setStickerValues splits the list into rows of itemsPerRow
 * and adds a StickerRow with weight 0.5 for each row to a vertical container. When there is only
 * one row, a blank filler takes the other half of the height. clear removes the rows and drops the
 * container.
 */
package com.ixtefen.gamecenter.ui.control.emoticon;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

public class BTStickerContentTable extends LinearLayout
{
	StickerGroup group;
	List<StickerItem> stickers;
	int columnCount;
	int itemsPerRow;

	private LinearLayout rowContainer;
	private final int wrapSize = LayoutParams.WRAP_CONTENT;
	private final int matchSize = LayoutParams.MATCH_PARENT;
	OnClickListener clickListener;



	public BTStickerContentTable(Context context, int columnCount,
			int itemsPerRow) {
		super(context);
		
		// Made once per table and given a reference to this table.
		clickListener = new StickerItemClickListener(this);
		this.rowContainer = new LinearLayout(context);
		rowContainer.setOrientation(LinearLayout.VERTICAL);
		LayoutParams rowlp = new LayoutParams(matchSize, matchSize);
		this.addView(rowContainer, rowlp);
		this.columnCount = columnCount;
		this.itemsPerRow = itemsPerRow;
		this.setWeightSum(4);
		
		


	}

	public void setStickerValues(List<StickerItem> stickers, StickerGroup group) {
		this.stickers = stickers;
		this.group = group;

		int itemCount = stickers.size();
		// For example, 10 items at 4 per row give 9/4+1 = 3 rows. An empty list gives -1/4+1 = 1
		// row.
		int rowCount = ((itemCount - 1) / this.itemsPerRow) + 1;

		LayoutParams rowlp = new LayoutParams(matchSize, 0);
		for(int i = 0; i < rowCount; i++){
			
			StickerRow row = new StickerRow(this, this.getContext(), i);

			// The same params object is reused for every row, each with weight 0.5.
			rowlp.weight = 0.5f;
			rowContainer.addView(row, rowlp);
		}
		
		// With a single row, the filler takes the second half, so that row keeps half the height.
		if(rowCount < 2){
			ImageView filler = new ImageView(this.getContext());
			rowContainer.addView(filler, rowlp);
		}

	}
	
	public final void clear()
	{
		if (this.rowContainer != null)this.rowContainer.removeAllViews();
		// After this the container is null, so setStickerValues needs a new table.
		this.rowContainer = null;
		this.stickers = null;
		
	}
}
