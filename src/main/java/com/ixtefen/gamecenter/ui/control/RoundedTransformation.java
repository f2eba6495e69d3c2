/*
 * A Picasso Transformation that redraws a bitmap into a new ARGB_8888 bitmap as a rounded
 * rectangle, using a clamped BitmapShader. If a positive maxWidth is given and the source is
 * wider, the source is first scaled down to that width with its aspect ratio kept. Source bitmaps
 * are recycled and a new bitmap is returned. A zero-sized source is returned unchanged. key gives
 * Picasso's cache a string built from radius, margin and maxWidth.
 */
package com.ixtefen.gamecenter.ui.control;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int margin;
    private final int radius;
    private final int maxHeight;
    private final int maxWidth;

    /**
     * A maxWidth of -1 disables downscaling.
     */
    public RoundedTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
        this.maxWidth = -1;
        this.maxHeight = -1;
    }

    public RoundedTransformation(int radius, int margin, int maxWidth, int maxHeight) {
        this.radius = radius;
        this.margin = margin;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap output = null;
        Bitmap cachedDrawable = null;
        if (maxWidth > 0 && source.getWidth() > maxWidth) {
            cachedDrawable = source;
            // The height follows the aspect ratio. For example, a 1000×500 source with a maxWidth
            // of 600 gives (int)(500/1000.0*600)=300, so the result is 600×300.
            int scaledHeight = (int) ((double) (source.getHeight()) / source.getWidth() * maxWidth);
            source = Bitmap.createScaledBitmap(cachedDrawable, maxWidth, scaledHeight, false);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        } else {
            if (source.getWidth() > 0 && source.getHeight() > 0) {
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            } else {
                // A zero-width or zero-height source cannot back a new bitmap, so it is passed
                // through as is.
                return source;
            } // end if
        } // end if

        final Canvas canvas = new Canvas(output);
        // The margin insets the rounded rectangle on every side, and the inset area stays
        // transparent in the output.
        final RectF rectF = new RectF(margin, margin, source.getWidth() - margin,
            source.getHeight() - margin);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // In the downscaling branch, the original bitmap is recycled here and the scaled copy is
        // recycled below, so only output survives.
        if (cachedDrawable != null) {
            cachedDrawable.recycle();
        } // end if
        if (source != output) {
            source.recycle();
        } // end if

        return output;
    }

    @Override
    public String key() {
        // Transformations with the same radius, margin and maxWidth produce the same key, so
        // Picasso treats their results as the same cached entry.
        return "rounded(radius=" + radius + ", margin=" + margin + ", maxWidth=" + maxWidth + ")";
    }
}
