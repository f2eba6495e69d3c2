/*
 * Extends the pinch view with an asynchronous image load and a pan test. loadImage asks
 * ImageLoader for a bitmap and shows it when it arrives. canPan compares the zoomed image's
 * horizontal offset with how far it overflows the view's width.
 */
package com.ixtefen.gamecenter.ui.control.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gamecenter.ui.control.BBPinchImageView;

/**
 * A page of an image pager: a pinch view that loads an image file in the background and tells the
 * pager whether a horizontal drag still pans the zoomed image.
 */
public class BBTouchImageLoadingView extends BBPinchImageView {
    private String path;

    public BBTouchImageLoadingView(Context context) {
        super(context);
    }

    /** Loads the image file (no larger than the screen); an unreadable file shows the error image. */
    public void loadImage(final String path, final int errorResId) {
        this.path = path;
        ImageLoader.decodeLater(path, new ImageLoader.Callback() {
            @Override
            public void onDecoded(Bitmap bitmap) {
                // A later loadImage with a different path makes this result stale, so it is
                // dropped.
                if (!path.equals(BBTouchImageLoadingView.this.path)) {
                    return;
                }
                if (bitmap != null) {
                    setImageBitmap(bitmap);
                    // The new bitmap's size may differ from what was last laid out.
                    requestLayout();
                } else {
                    setImageResource(errorResId);
                }
            }
        });
    }

    /**
     * Whether a drag of dx pixels (positive: the finger moves right) still moves the zoomed image
     * rather than the pager.
     */
    public boolean canPan(int dx) {
        Drawable drawable = getDrawable();
        if (drawable == null || !isZoomed()) {
            return false;
        }
        // For example, a 1000 pixel wide image at scale 2 in a 1080 pixel view overflows by 920.
        // At a translation of -920 the right edge is showing, so a leftward drag belongs to the
        // pager.
        float overflow = drawable.getIntrinsicWidth() * getScale() - getWidth();
        if (dx > 0) {
            return getTranslateX() < 0;
        }
        return getTranslateX() > -overflow;
    }
}
