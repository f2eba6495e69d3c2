/*
 * Scales the bitmap to fit the view, centred, and draws a crop frame over it with the area outside
 * the frame shaded. Whenever the image, the aspect ratio or the view size changes, layoutImage
 * recomputes both rectangles and recentres the frame at the largest size that fits. Dragging moves
 * the frame without letting it leave the image. Rotating or flipping replaces the bitmap with a
 * transformed copy. getCroppedBitmap maps the frame back from view pixels to bitmap pixels.
 */
package com.ixtefen.gxx.commons.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted to the view with a crop frame over it, which the finger moves. The frame
 * keeps an aspect ratio (or frames the whole image when free); the image turns by quarter turns and
 * flips. getCroppedBitmap gives the framed part at the image's own size.
 */
public class GGCropView extends View {
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the bitmap is drawn, in view coordinates.
     */
    private final RectF imageRect = new RectF();
    /**
     * The crop frame in view coordinates, kept inside imageRect.
     */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private int aspectX;
    private int aspectY;
    /**
     * The previous touch point, so each move shifts the frame by the finger's step.
     */
    private float lastX;
    private float lastY;

    public GGCropView(Context context) {
        this(context, null);
    }

    public GGCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        // A 2 dp outline, converted to pixels with the display density.
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    public Bitmap getImage() {
        return bitmap;
    }

    /** The frame's width to height; 0 for either frames the whole image. */
    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        layoutImage();
    }

    /** Turns the image by a multiple of 90 degrees (negative: to the left). */
    public void rotate(int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        transform(matrix);
    }

    public void flip(boolean horizontal) {
        Matrix matrix = new Matrix();
        // A horizontal flip mirrors x with a scale of -1; otherwise y is mirrored.
        matrix.postScale(horizontal ? -1 : 1, horizontal ? 1 : -1);
        transform(matrix);
    }

    private void transform(Matrix matrix) {
        if (bitmap != null) {
            // The copy replaces the bitmap and setImage recentres the frame, so a frame the user
            // moved resets. Passing true filters the pixels while transforming.
            setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
        }
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null || imageRect.width() <= 0) {
            // Before the first layout, imageRect is empty, so the whole bitmap is returned
            // uncropped.
            return bitmap;
        }
        // The fit keeps the aspect ratio, so one scale serves both axes. A 2000 px wide bitmap
        // drawn 500 wide gives 4, and a frame left of 60 with the image left at 10 maps to source
        // x 200.
        float scale = bitmap.getWidth() / imageRect.width();
        Rect source = new Rect(Math.round((cropRect.left - imageRect.left) * scale), Math.round((cropRect.top - imageRect.top) * scale),
                Math.round((cropRect.right - imageRect.left) * scale), Math.round((cropRect.bottom - imageRect.top) * scale));
        // Clips any rounding overshoot to the bitmap's bounds.
        source.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // At least one pixel each way, since createBitmap rejects a zero size.
        return Bitmap.createBitmap(bitmap, source.left, source.top, Math.max(1, source.width()), Math.max(1, source.height()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    private void layoutImage() {
        // Needs both a bitmap and a measured size; otherwise the rectangles keep their old values.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // A 1000x800 view and a 2000x1000 bitmap give min(0.5, 0.8) = 0.5, so the image is
            // drawn 1000x500 at (0, 150, 1000, 650).
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - iw) / 2, (getHeight() - ih) / 2, (getWidth() + iw) / 2, (getHeight() + ih) / 2);
            // With a 1:1 ratio in that example, cw = min(1000, 500) = 500 and ch = 500: the
            // largest frame of that ratio that fits the image.
            float cw = aspectX <= 0 || aspectY <= 0 ? iw : Math.min(iw, ih * aspectX / aspectY);
            float ch = aspectX <= 0 || aspectY <= 0 ? ih : cw * aspectY / aspectX;
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four strips shade the image above, below, left of and right of the frame, leaving the
        // framed part clear.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, shade);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, shade);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, shade);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, shade);
        canvas.drawRect(cropRect, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The step is clamped between the room left on each side. With 30 px free on the left
            // and 50 on the right, a drag of -80 moves the frame only -30.
            float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, event.getX() - lastX));
            float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, event.getY() - lastY));
            cropRect.offset(dx, dy);
            invalidate();
        }
        // Recorded for every event, including the first touch, so the first move is measured from
        // where the finger went down.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims the gesture, so the following move events arrive.
        return true;
    }
}
