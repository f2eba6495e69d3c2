/*
 * Lets the user pick one image from an album: a click stores the path and, unless it is a GIF,
 * passes it to an ImageSelector set up with the options. returnSelectedImage sends the stored path
 * back under "selected_image" with RESULT_OK and finishes the activity.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.buddies.helper.ImageSelector;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;

/**
 * The view for list of images under the same album.
 */
public class BBGalleryAlbumSingleSelectView extends BBGalleryAlbumBaseView
{
	/**
	 * Returns the selected image to the calling activity and closes it.
	 */
	static void returnSelectedImage(BBGalleryAlbumSingleSelectView view) {
		Intent intent = new Intent();
		intent.putExtra("selected_image", view.selectedImage);
		view.getActivity().setResult(Activity.RESULT_OK, intent);
		view.finishActivity();
	}

	public BBGalleryAlbumSingleSelectView(Context context, String albumName, long albumId,
			Bundle optionsBundle) {
		// 289 is the mode value passed for single selection, distinct from the 290 the activity
		// checks for multiple selection.
		super(context, albumName, albumId, 289, optionsBundle);
	}

	String selectedImage;

	@Override
	public final void initViews() {
		super.initViews();
		imageSelector.setup(((BBBaseActivity) getActivity()), optionsBundle, new SingleSelectionCallback(this));
	}

	private ImageSelector imageSelector = new ImageSelector();

	@Override
	protected final void onImageClick(final String localImage) {
		selectedImage = localImage;
		// The extension test ignores case, so "a.GIF" is also skipped; a GIF click still
		// overwrites selectedImage.
		if (selectedImage.toLowerCase().endsWith(".gif") == false) {
			imageSelector.selectImage(selectedImage);
		}
	}

	/**
	 * Checkbox events have no effect in single selection; only image clicks choose an image.
	 */
	@Override
	protected final void onItemCheck(String localImage, View parent, Boolean checked) {
	}
}
