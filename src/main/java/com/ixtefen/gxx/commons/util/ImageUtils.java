/*
 * Prepares pictures for sending. compress decodes a file path or a byte array into a bitmap. save
 * can crop that bitmap to a centred square, then scales it so its longest side fits the limit, and
 * writes it as a JPEG at quality 85 under a random UUID name in the given folder. Every path ends
 * in save, which returns null when decoding gave no bitmap or the file cannot be written.
 */
package com.ixtefen.gxx.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixtefen.gamecenter.image.ImageLoader;
import com.logging.core.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Pictures made ready to send: written as a JPEG into a folder, no longer than a side's limit
 * (when asked to scale down), and cut to a square when asked.
 */
public final class ImageUtils {
    static final int MAX_SIDE = 1280;

    /** Where a compressed picture went. */
    public static final class CompressResult {
        public final String path;

        CompressResult(String path) {
            this.path = path;
        }
    }

    private ImageUtils() {
    }

    public static CompressResult compress(String path, File dir, boolean scaleDown) {
        // With scaleDown off, 0 goes to the decoder as both bounds and to save as the limit, and
        // save skips scaling when the limit is 0.
        return save(ImageLoader.decode(path, scaleDown ? MAX_SIDE : 0, scaleDown ? MAX_SIDE : 0), dir, scaleDown ? MAX_SIDE : 0,
                false);
    }

    public static CompressResult compress(byte[] data, File dir, boolean scaleDown) {
        // Uses the MAX_SIDE limit and no square crop.
        return compress(data, dir, scaleDown, MAX_SIDE, false);
    }

    /** Null when the bytes are no picture or it can't be written. */
    public static CompressResult compress(byte[] data, File dir, boolean scaleDown, int maxSide, boolean square) {
        return save(BitmapFactory.decodeByteArray(data, 0, data.length), dir, scaleDown ? maxSide : 0, square);
    }

    private static CompressResult save(Bitmap bitmap, File dir, int maxSide, boolean square) {
        if (bitmap == null) {
            return null;
        }
        if (square) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Centred crop: for example, a 1600x1200 picture keeps a 1200x1200 square starting at
            // x=200, y=0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Only ever shrinks, keeping the aspect ratio with integer division; for example,
        // 3000x2000 with a limit of 1280 becomes 1280x853.
        if (maxSide > 0 && longest > maxSide) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / longest,
                    bitmap.getHeight() * maxSide / longest, true);
        }
        // Creates the folder if it is missing; if it cannot be created, opening the file below
        // throws and the method returns null.
        dir.mkdirs();
        // A new random name on every call, so saved pictures do not overwrite one another.
        File file = new File(dir, UUID.randomUUID() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } finally {
                // The stream is closed even when compressing throws.
                out.close();
            }
            return new CompressResult(file.getPath());
        } catch (IOException e) {
            Logger.log(e);
            return null;
        }
    }
}
