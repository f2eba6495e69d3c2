package com.ixtefen.gamecenter.ui.gallery.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;
import com.ixtefen.gamecenter.ui.gallery.model.AlbumInfo;

public class BBGalleryAlbumActivity extends BBBaseActionActivity
{

	/**
	 * Starts the album activity for the given album.
	 * 
	 * @param activity The caller activity.
	 * @param albumInfo The album to show.
	 * @param mode The gallery mode.
	 * @param options More options.
	 */
	public static void start(Activity activity, AlbumInfo albumInfo, int mode, Bundle options) {
		Intent intent = new Intent(activity, BBGalleryAlbumActivity.class);
		intent.putExtra("album_name", albumInfo.getName());
		intent.putExtra("album_id", albumInfo.getId());
		intent.putExtra("gallery_mode", mode);
		intent.putExtra("options_bundle", options);
		// CLEAR_TOP finishes any activities above an existing instance of this album screen in the
		// task instead of stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 0);
	}

	BBGalleryAlbumBaseView view;

	@Override
	protected final void onCreateContent(final Bundle savedInstanceState)
	{
		super.onCreateContent(savedInstanceState);

		final Intent intent = this.getIntent();

		String name = intent.getStringExtra("album_name");
		long id = intent.getLongExtra("album_id", -1);
		int mode = intent.getIntExtra("gallery_mode", -1);
		Bundle options = intent.getBundleExtra("options_bundle");

		// Any missing or defaulted extra closes the activity before a view is built, so view is
		// only non-null after a full intent; an album whose real id is -1 is also rejected.
		if (name == null || id == -1 || mode == -1 || options == null) {
			finish();
			return;
		}

		// 290 is the multiple images selection mode
		if (mode == 290) {
			// Mode 290 picks the multi-select view and anything else picks single-select, matching
			// the modes the two view constructors pass up (290 and 289).
			view = new BBGalleryAlbumMultipleSelectView(this, name, id, options);
		} else {
			view = new BBGalleryAlbumSingleSelectView(this, name, id, options);
		}
		setContentView(view);
	}

	@Override
	protected final boolean isActionBarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open preview; goBack only closes the activity when no preview
		// is showing.
		view.goBack();
	}
}
