package com.ixtefen.gamecenter.ui.gallery;

import android.net.Uri;

import com.ixtefen.gamecenter.buddies.helper.ImageSelector;

import java.io.File;

/**
 * An image selected through the picker's selector goes back to the caller.
 */
final class PickerCallback implements ImageSelector.Callback {
    private final BBGalleryView view;

    PickerCallback(BBGalleryView view) {
        this.view = view;
    }

    @Override
    public void onImageSelected(String path) {
        view.returnSelectedImage(Uri.fromFile(new File(path)));
    }
}
