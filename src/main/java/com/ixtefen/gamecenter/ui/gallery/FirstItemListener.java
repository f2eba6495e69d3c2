/*
 * Turns the album screen's result into file URIs for the gallery view. A list under
 * "selected_images" goes back through returnSelectedImages; otherwise a single path under
 * "selected_image" goes back through returnSelectedImage.
 */
package com.ixtefen.gamecenter.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixtefen.gamecenter.ui.base.ChatActivityListener;

import java.io.File;
import java.util.ArrayList;

/**
 * The album screen's result (request 0): the picked image or images go back to the picker's
 * caller.
 */
final class FirstItemListener implements ChatActivityListener {
    private final BBGalleryView view;

    FirstItemListener(BBGalleryView view) {
        this.view = view;
    }

    @Override
    public void handleResult(int resultCode, Intent data) {
        // A cancelled screen, or a result without data, returns nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = data.getStringArrayListExtra("selected_images");
        // The list wins when both extras are present; when neither is present, nothing is
        // returned.
        if (paths != null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (String path : paths) {
                uris.add(Uri.fromFile(new File(path)));
            }
            view.returnSelectedImages(uris);
        } else if (data.getStringExtra("selected_image") != null) {
            view.returnSelectedImage(Uri.fromFile(new File(data.getStringExtra("selected_image"))));
        }
    }
}
