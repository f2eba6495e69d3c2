/*
 * Drawable that scales a bitmap to the height of its bounds, keeping the aspect ratio, and draws a
 * window as wide as the bounds starting at the scroll offset. setScrollOffset clamps the offset
 * into range and redraws. A bounds change clamps the offset again and resizes the previous
 * drawable, which is drawn once under the first frame and then dropped.
 */
package com.ixtefen.gamecenter.game.ui.achievements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A picture that fills its bounds' height and can be wider than them: it is drawn shifted left by
 * its scroll offset (0 to getScrollRange()). Until its picture is drawn once, the drawable it
 * replaces shows beneath it.
 */
public class ScrollableBitmapDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect destination = new Rect();
    private Drawable previous;
    private int offset;

    public ScrollableBitmapDrawable(Bitmap bitmap, Drawable previous) {
        this.bitmap = bitmap;
        this.previous = previous;
    }

    private int scaledWidth() {
        Rect bounds = getBounds();
        if (bitmap == null || bitmap.getHeight() == 0) {
            return bounds.width();
        }
        // The scaled width keeps the aspect ratio and is never narrower than the bounds, so a
        // 2000x500 bitmap in 400x200 bounds gives 2000*200/500 = 800.
        return Math.max(bounds.width(), bitmap.getWidth() * bounds.height() / bitmap.getHeight());
    }

    /** How far the picture can be scrolled, in pixels. */
    public int getScrollRange() {
        // In the example above the range is 800 - 400 = 400. A picture no wider than its bounds
        // gets 0 and cannot scroll.
        return Math.max(0, scaledWidth() - getBounds().width());
    }

    public void setScrollOffset(int offset) {
        // The offset is clamped to 0..range, so in the example -50 becomes 0 and 900 becomes 400.
        this.offset = Math.max(0, Math.min(offset, getScrollRange()));
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (previous != null) {
            previous.setBounds(bounds);
        }
        // New bounds can change the range, so the stored offset is clamped again.
        setScrollOffset(offset);
    }

    @Override
    public void draw(Canvas canvas) {
        if (previous != null) {
            previous.draw(canvas);
            // It is dropped after one draw, so it covers only the first frame.
            previous = null;
        }
        if (bitmap == null) {
            return;
        }
        Rect bounds = getBounds();
        // Shifting the destination left by offset and clipping to the bounds shows columns offset
        // to offset plus width of the scaled picture.
        destination.set(bounds.left - offset, bounds.top, bounds.left - offset + scaledWidth(), bounds.bottom);
        canvas.save();
        canvas.clipRect(bounds);
        canvas.drawBitmap(bitmap, null, destination, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT is reported because the alpha set through setAlpha can make the bitmap
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
