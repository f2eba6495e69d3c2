/*
 * loadFromUri moves decoding onto BackgroundExecutor and posts the outcome back to the main
 * thread, reporting it to a Picasso Target. decode() can first read only the image bounds to pick
 * a power-of-two sample size, then decode for real; each pass opens the Uri afresh. Any read or
 * decode failure is logged and becomes a null bitmap, which the target hears as onBitmapFailed.
 */
package com.ixtefen.gamecenter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixtefen.gamecenter.app.AppRegistry;
import com.ixtefen.gamecenter.task.BackgroundExecutor;
import com.logging.core.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.io.InputStream;

/** Pictures read from the device. */
public final class ImageUtils {
    /** The longest side of a picture that is scaled down. */
    static final int MAX_SIDE = 1280;

    private ImageUtils() {
    }

    /**
     * Reads the picture of a file or content address off the main thread (halved until its longest
     * side fits MAX_SIDE when scaleDown); the target hears on the main thread.
     */
    public static void loadFromUri(final Uri uri, final boolean scaleDown, final Target target) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Decoding runs on the background thread; only the posted runnable touches the
                // target.
                final Bitmap bitmap = decode(uri, scaleDown);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null means the read failed or the data was not an image; either way
                        // there is no exception to pass along.
                        if (bitmap == null) {
                            target.onBitmapFailed(null);
                        } else {
                            // DISK is reported as the source for every picture, whether it came
                            // from a file or a content address.
                            target.onBitmapLoaded(bitmap, Picasso.LoadedFrom.DISK);
                        }
                    }
                });
            }
        });
    }

    static Bitmap decode(Uri uri, boolean scaleDown) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (scaleDown) {
                // The first pass only fills outWidth and outHeight. The stream is opened again for
                // the real decode because the first one has been read and closed.
                options.inJustDecodeBounds = true;
                decode(uri, options);
                options.inJustDecodeBounds = false;
                options.inSampleSize = 1;
                // For a 4000x3000 picture, 4000/1 and 4000/2 exceed 1280 but 4000/4 = 1000 does
                // not, so inSampleSize is 4 and the decode is about 1000x750. If the bounds pass
                // failed, outWidth is -1 and the loop stops at once with 1.
                while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
            }
            return decode(uri, options);
        } catch (IOException | RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }

    private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // Resolves both file and content addresses through the ContentResolver of the context held
        // by AppRegistry. decodeStream returns null for a null stream.
        InputStream in = AppRegistry.getContext().getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed after each pass, even when decoding throws.
            if (in != null) {
                in.close();
            }
        }
    }
}
