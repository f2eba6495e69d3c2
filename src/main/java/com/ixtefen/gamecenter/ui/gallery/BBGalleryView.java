/*
 * Gallery list screen for picking images. While resumed it loads device images through the gallery
 * loader, and while started it listens on the event bus for album selection. onInit sets up the
 * ImageSelector with the activity, the picker options and a PickerCallback. A single pick is
 * returned as one URI string and a multiple pick as a string list, both with RESULT_OK, and then
 * the activity is finished.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;

import com.ixtefen.gamecenter.buddies.helper.ImageSelector;
import com.ixtefen.gamecenter.buddies.picker.ListenerRegistry;
import com.ixtefen.gamecenter.events.bus.EventBus;
import com.ixtefen.gamecenter.events.bus.EventListener;
import com.ixtefen.gamecenter.res.StringRes;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.gallery.base.BBGalleryBaseListView;
import com.ixtefen.gamecenter.ui.gallery.base.GalleryLayout;
import com.ixtefen.gamecenter.util.EventTracker;
import com.ixtefen.gamecenter.util.ResourceUtils;

import java.util.ArrayList;

public class BBGalleryView extends BBGalleryBaseListView
{
    /**
     * Mode and options come from the hosting activity's intent, which closes the screen before
     * this view exists if either is missing.
     */
    final int displayMode;
    final Bundle pickerOptions;
    private Runnable loadRunnable;
    private EventListener albumSelectListener;
    ImageSelector imageModel;

    public BBGalleryView(Context context, int displayMode, Bundle options)
    {
        super(context);
        // The load runnable and album listener are created once, so onStop unregisters the same
        // listener instance that onStart registered.
        loadRunnable = new LoadImagesRunnable(this);
        albumSelectListener = new AlbumSelectListener(this);
        this.displayMode = displayMode;
        this.pickerOptions = options;
        imageModel = new ImageSelector();
    }


    @Override
    public final void onInit()
    {
        super.onInit();
        setCaption(StringRes.com_ixtefen_gamecenter_label_album);
        GalleryLayout.init();
        // Command ids 0 and 18 are bound to the first and second item listeners, both of which
        // receive this view.
        registerCommand(0, new FirstItemListener(this));
        registerCommand(18, new SecondItemListener(this));

        // The cast requires the hosting activity to be a BBBaseActivity.
        BBBaseActivity activity = (BBBaseActivity) getActivity();
        PickerCallback callback = new PickerCallback(this);

        imageModel.setup(activity, pickerOptions, callback);
    }


    @Override
    public final void onResume()
    {
        EventTracker.track(getContext(), "image_picker", "view");
        // The loading indicator is shown before each load, and the options' support_type array is
        // passed to the loader with the runnable.
        showLoading(ResourceUtils.getString(StringRes.com_ixtefen_gamecenter_loading), false);
        GalleryImageLoader.getInstance().loadImages(loadRunnable, pickerOptions.getStringArray("support_type"));
    }


    @Override
    public final void onOptionsItemSelected(MenuItem item)
    {
        // Items are matched by title, so the titles that ListenerRegistry supplied to the activity
        // menu are dispatched back to it.
        String itemName = item.getTitle().toString();
        ListenerRegistry.getInstance().handle(getActivity(), itemName);
    }


    @Override
    public final void onPause()
    {
        // Stops loading while the screen is paused; onResume starts it again.
        GalleryImageLoader.getInstance().cancelLoading();
    }


    /**
     * Reads the file path column from the first row of the query. Any exception, including a null
     * cursor or an empty result, gives an empty string, and the cursor is closed in every case.
     */
    private String getPathFromUri(Uri uri)
    {
        Cursor cursor = null;
        try
        {
            String[] proj =
            {MediaStore.Images.Media.DATA};
            cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e)
        {
            return "";
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }


    // Returns a single picked image to the calling activity
    final void returnSelectedImage(Uri uri)
    {
        // The URI goes back as a string under selected_image_item, so the caller has to parse it.
        Intent intent = new Intent();
        intent.putExtra("selected_image_item", uri.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }


    /**
     * Each URI is turned into a string so the list fits a string list extra. An empty list still
     * returns RESULT_OK.
     */
    public final void returnSelectedImages(ArrayList<Uri> result)
    {
        Intent intent = new Intent();
        ArrayList<String> selectedImages = new ArrayList<String>();
        for (Uri uri : result)
        {
            selectedImages.add(uri.toString());
        }
        intent.putStringArrayListExtra("selected_image_list", selectedImages);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }


    @Override
    public final void onStart()
    {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, so album events are handled
        // only between the two.
        EventBus.getInstance().register("on_album_selected", albumSelectListener);
    }


    @Override
    public final void onStop()
    {
        EventBus.getInstance().unregister("on_album_selected", albumSelectListener);
        super.onStop();
    }


    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The selector reference is dropped after the base teardown.
        imageModel = null;
    }


}
