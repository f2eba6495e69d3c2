/*
 * Fixed row of square album cells. The constructor creates GalleryLayout.ALBUM_COUNT cells.
 * updateChildren makes each cell visible again and cancels its cover load before reuse. setItems
 * binds albums to the leading cells and hides the rest.
 */
package com.ixtefen.gamecenter.ui.gallery.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtefen.gamecenter.ui.gallery.base.BBGalleryBaseItemRowView;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;

import java.util.List;

/**
 * This calss is to hold a row of Album Items. The number of Items will be based
 * on the constant in GalleryLayout.
 * 
 *
 */
public class BBGalleryAlbumItemRowView extends BBGalleryBaseItemRowView {

	public BBGalleryAlbumItemRowView(Context context) {
		super(context);
		this.createChildren(context);
	}

	@Override
	protected final void createChildren(Context context) {
		int count = GalleryLayout.ALBUM_COUNT;
		int size = GalleryLayout.ALBUM_ITEM_SIZE;

		for (int i = 0; i < count; i++) {
			final BBGalleryAlbumItemView itemView = new BBGalleryAlbumItemView(
					context);
			this.addView(itemView, new LinearLayout.LayoutParams(size, size));
		}
	}
	
	@Override
	protected final void updateChildren() {
		int count = GalleryLayout.ALBUM_COUNT;
		for (int i = 0; i < count; i++) {
			this.getChildAt(i).setVisibility(View.VISIBLE);
			((BBGalleryAlbumItemView) this.getChildAt(i)).imageView.cancelLoading();
		}
	}

	/**
	 * Set the album items to the row.
	 */
	public void setItems(List<AlbumInfo> items) {
		// The list must not hold more albums than ALBUM_COUNT. For example, with 3 cells and 1
		// album, cell 0 is bound and cells 1 and 2 stay GONE until updateChildren shows them
		// again.
		int count = items.size();
		for (int i = 0; i < count; i++) {
			((BBGalleryAlbumItemView) this.getChildAt(i))
					.setImageBitmap(items.get(i));
		}

		for (int i = count; i < GalleryLayout.ALBUM_COUNT; i++) {
			this.getChildAt(i).setVisibility(View.GONE);
		}
	}

}
