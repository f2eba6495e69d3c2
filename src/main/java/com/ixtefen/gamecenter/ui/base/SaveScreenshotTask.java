/*
 * Callable that inserts the bitmap into the media store, with the text as its description, and
 * returns an image share intent wrapped in a chooser.
 */
package com.ixtefen.gamecenter.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Stores the page's picture in the gallery and returns the share intent that carries it with the
 * text.
 */
class SaveScreenshotTask implements Callable<Intent> {
    private final GGRemoteWebActivity activity;
    private final String text;
    private final Bitmap bitmap;

    SaveScreenshotTask(GGRemoteWebActivity activity, String text, Bitmap bitmap) {
        this.activity = activity;
        this.text = text;
        this.bitmap = bitmap;
    }

    @Override
    public Intent call() throws IOException {
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "screenshot", text);
        // insertImage returns null when the image is not stored. Throwing here makes the caller
        // see a failure instead of getting an intent without an image.
        if (uri == null) {
            throw new IOException("the picture was not stored");
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        share.putExtra(Intent.EXTRA_TEXT, text);
        // A null title gives the chooser its default heading.
        return Intent.createChooser(share, null);
    }
}
