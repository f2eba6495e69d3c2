/*
 * Feeds a successful activity result's file path into the picker's image model, so it takes the
 * same selection path as an image picked from the grid.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.app.Activity;
import android.content.Intent;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

/**
 * The result of a screen that a picker menu entry started (request 18, e.g. a photo just taken):
 * its file goes through the picker's selection (and crop, when asked) like a picked image.
 */
final class SecondItemListener implements ChatActivityListener {
    private final BBGalleryView view;

    SecondItemListener(BBGalleryView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        // A cancelled result, no intent, no Uri, no path or no image model yet each drop the
        // result silently.
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                && data.getData().getPath() != null && view.imageModel != null) {
            view.imageModel.selectImage(data.getData().getPath());
        }
    }
}
