/*
 * Acts as a Picasso transformation that scales a bitmap down, keeping its aspect ratio, until it
 * fits a maximum width and height. A non-positive limit is ignored, and images already within both
 * limits pass through unchanged.
 */
package com.ixtefen.gamecenter.ui.control;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class FitSizeTransformation implements Transformation{
    private int mMaxWidth, mMaxHeight;

    public FitSizeTransformation(int maxWidth, int maxHeight){
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        if(source == null || source.isRecycled()) {
            return null;
        }

        int targetWidth = source.getWidth();
        int targetHeight = source.getHeight();

        // Float.MAX_VALUE marks an axis within its limit, and if both stay there nothing is
        // scaled. For 800×600 with limits 400 and 400 the scales are 0.5 and 0.667, so 0.5 wins
        // and the output is 400×300.
        float scaleX = Float.MAX_VALUE;
        float scaleY = Float.MAX_VALUE;
        if (mMaxWidth > 0 && targetWidth > mMaxWidth) {
            scaleX = mMaxWidth / (float) targetWidth;
        }
        if (mMaxHeight > 0 && targetHeight > mMaxHeight) {
            scaleY = mMaxHeight / (float) targetHeight;
        }
        float scale = Math.min(scaleX, scaleY);
        if (scale != Float.MAX_VALUE) {
            int outWidth = (int) (targetWidth * scale);
            int outHeight = (int) (targetHeight * scale);
            Bitmap result = Bitmap.createScaledBitmap(source, outWidth, outHeight, true);
            if (result != null) {
                // The source is recycled only when a distinct scaled bitmap was created.
                if (result != source) {
                    source.recycle();
                }
                source = result;
            }
        }
        return source;
    }

    @Override
    public String key() {
        return "fs_transform_" + mMaxWidth + "_" + mMaxHeight;
    }
}
