/*
 * Builds the intent that opens the gallery picker in multiple mode, limited to JPEG, PNG and GIF,
 * with at least one and at most max images. It then reads the chosen images back from the result,
 * and can save a bitmap as a JPEG in the cache for upload.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.ixtefen.gamecenter.ui.gallery.BBGalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker as the forum editors start it, and the images it hands back.
 */
public final class ForumImages {
    /** The picker's multiple choice mode. */
    private static final int MODE_MULTIPLE = 290;

    private ForumImages() {
    }

    /** Lets the user choose up to max images. */
    public static Intent pickIntent(Context context, int max) {
        Bundle options = new Bundle();
        options.putStringArray("support_type", new String[] {"image/jpeg", "image/png", "image/gif"});
        options.putInt("max_selection_count", max);
        // The picker requires at least one image.
        options.putInt("min_selection_count", 1);
        return new Intent(context, BBGalleryActivity.class).putExtra("gallery_mode", MODE_MULTIPLE)
                .putExtra("options_bundle", options);
    }

    /** The files of the images that the picker's result names. */
    public static List<String> picked(Intent data) {
        List<String> paths = new ArrayList<String>();
        if (data == null) {
            return paths;
        }
        // The multiple-choice list is read first. If it is missing, a single chosen item is
        // wrapped into a one-element list.
        List<String> uris = data.getStringArrayListExtra("selected_image_list");
        if (uris == null && data.getStringExtra("selected_image_item") != null) {
            uris = new ArrayList<String>();
            uris.add(data.getStringExtra("selected_image_item"));
        }
        if (uris != null) {
            for (String uri : uris) {
                Uri parsed = Uri.parse(uri);
                paths.add("file".equals(parsed.getScheme()) ? parsed.getPath() : uri);
            }
        }
        return paths;
    }

    /** Writes a picture as a JPEG to a new file of the cache, named from the prefix; gives its path. */
    public static String saveJpeg(Context context, Bitmap picture, String prefix) throws IOException {
        // The name joins the prefix, the current time in milliseconds and ".jpg".
        File file = new File(context.getCacheDir(), prefix + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // 90 is the JPEG quality on Bitmap.compress's 0 to 100 scale.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // The stream is closed even when compress throws.
            out.close();
        }
        return file.getPath();
    }
}
