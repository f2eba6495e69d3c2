/*
 * Holds an album's identity, mode and options and drives the shared lifecycle of an album image
 * list. onLoad shows a loading message and asks the shared GalleryLoader to load images of the
 * types listed under "support_type", reporting back through imageLoadCallback; initItems then
 * binds an AlbumDataSource for this album and mode to the list and keeps its item list. Between
 * onStart and onStop the view listens on the event bus for full-image and select-image events, and
 * onDestroy releases the loader. Subclasses decide what an image click and an item check do.
 */
package com.ixtefen.gamecenter.ui.gallery.album;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.res.StringRes;
import com.ixtefen.gamecenter.ui.gallery.GalleryLoader;
import com.ixtefen.gamecenter.ui.gallery.album.model.GalleryImageItem;
import com.ixtefen.gamecenter.ui.gallery.base.BBGalleryBaseListView;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.ArrayList;

/**
 * The view for list of images under the same album.
 */
public abstract class BBGalleryAlbumBaseView extends BBGalleryBaseListView
{
	protected final String albumName;
	protected final long albumId;
	protected final int galleryMode;
	protected final Bundle optionsBundle;
	protected ArrayList<GalleryImageItem> items;

	public BBGalleryAlbumBaseView(Context context, String albumName, long albumId, int galleryMode,
			Bundle optionsBundle) {
		super(context);
		this.albumName = albumName;
		this.albumId = albumId;
		this.galleryMode = galleryMode;
		this.optionsBundle = optionsBundle;

	}

	@Override
	public final void onLoad() {
		showLoading(ResourceUtils.getString(StringRes.com_ixtefen_gamecenter_loading), false);
		// optionsBundle must be non-null here; the album activity finishes before building a view
		// when the options extra is missing.
		GalleryLoader.getInstance().load(imageLoadCallback, optionsBundle.getStringArray("support_type"));
	}

	private Runnable imageLoadCallback = new AlbumLoadRunnable(this);

	private EventListener fullImageListener = new FullImageListener(this);
	private EventListener selectImageListener = new SelectImageListener(this);

	@Override
	public final void onPause() {
	}

	@Override
	public void initViews() {
		super.initViews();
		setCaption(getAdjustedAlbumName());
	}

	protected void initItems() {
		// The handler field is replaced with a fresh data source on every call, so items refers to
		// the list of the latest source.
		this.handler = new AlbumDataSource();
		((AlbumDataSource) handler).setAlbumId(albumId);
		((AlbumDataSource) handler).setGalleryMode(galleryMode);
		handler.bind(listView, this);
		items = ((AlbumDataSource) handler).getItems();
	}

	protected String getAdjustedAlbumName() {
		return albumName;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Registration here is paired with unregistration in onStop, so the listeners only receive
		// events while the view is started.
		EventBus.getInstance().register("on_show_full_image", fullImageListener);
		EventBus.getInstance().register("on_select_image", selectImageListener);
	}

	@Override
	public final void onStop() {
		EventBus.getInstance().unregister("on_show_full_image", fullImageListener);
		EventBus.getInstance().unregister("on_select_image", selectImageListener);
		super.onStop();
	}

	protected abstract void onImageClick(final String localImage);

	protected abstract void onItemCheck(String localImage, View parent, Boolean checked);

	@Override
	public final void onDestroy() {
		GalleryLoader.getInstance().release();
		super.onDestroy();
	}
}
