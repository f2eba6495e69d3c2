/*
 * An abstract ImageView that clips its image to a mask drawn by a subclass, using Porter-Duff
 * DST_IN compositing. Once the view has a non-zero size, onSizeChanged allocates a mask bitmap and
 * a content bitmap of that size and calls drawMask once. onDraw then renders the drawable through
 * the image matrix into the content bitmap, keeps only the pixels where the mask is opaque, and
 * blits the result. The dirty flag is set by invalidate and by a reallocation, and it decides
 * whether the content bitmap is rebuilt or the cached one is drawn again. Square mode makes the
 * measured width and height equal.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixtefen.gamecenter.Styleables;

public abstract class GGPorterImageView extends ImageView {

    private static final String TAG = GGPorterImageView.class.getSimpleName();

    // Reusable holder for framebuffer before final blit.
    private Bitmap contentBitmap;

    // Canvas around contentBitmap.
    private Canvas contentCanvas;
    private Paint contentPaint;

    /**
     * True means the content bitmap must be rendered again before it can be blitted. It starts
     * true, so the first draw always renders.
     */
    private boolean dirty = true;

    private Canvas maskCanvas;

    // Mask content: it is always fully redrawn on view size change. The drawing
    // of the mask is up to the subclass.
    private Bitmap maskBitmap;

    // Paint reset before the mask is redrawn.
    private Paint maskPaint;

    private boolean square = false;

    /**
     * DST_IN keeps the destination (the content) scaled by the source alpha (the mask), so content
     * survives only where the mask is opaque.
     */
    private static final PorterDuffXfermode dstInMode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public GGPorterImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public GGPorterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public GGPorterImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public void setSquare(boolean square) {
        this.square = square;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, Styleables.ShaderImageView, defStyle, 0);
            // Index 0 of the ShaderImageView styleable is read as the square flag and defaults to
            // false.
            square = a.getBoolean(0, false);
            a.recycle();
        } // end if

        // FIT_CENTER is the ImageView default, so a view with no scale type set, or one explicitly
        // set to FIT_CENTER, is switched to CENTER_CROP. Any other scale type is kept.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xff000000);
    }

    /**
     * Called from onSizeChanged with a freshly allocated, fully transparent bitmap of
     * width×height. Opaque pixels drawn here are the parts of the image that stay visible.
     */
    protected abstract void drawMask(Canvas maskCanvas, int width, int height);

    @Override
    public void invalidate() {
        // Marks the cached content stale so the next onDraw renders the drawable again instead of
        // reusing the old bitmap.
        dirty = true;
        super.invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        boolean sizeChanged = (w != oldw) || (h != oldh);
        boolean sizeReady = (w > 0) && (h > 0);
        // Bitmaps are allocated only when both sides are positive, and only on the first real size
        // or when the size differs. A 0×0 layout pass leaves them unallocated.
        if (sizeReady && ((maskCanvas == null) || sizeChanged)) {
            maskCanvas = new Canvas();
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas.setBitmap(maskBitmap);

            maskPaint.reset();
            drawMask(maskCanvas, w, h);

            contentCanvas = new Canvas();
            contentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            contentCanvas.setBitmap(contentBitmap);

            contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            dirty = true;
        } // end if
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        } // end if

        // All drawing goes into an offscreen layer of the view's size. The finally block restores
        // it even when rendering throws.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        try {
            // do/while(false) lets break skip rendering when there is no drawable. In that case
            // dirty stays true, nothing is blitted, and the next draw tries again.
            if (dirty) do {
                Drawable drawable = getDrawable();
                if (drawable == null) break;

                dirty = false;
                // The content bitmap is reused, so it is cleared to transparent first to drop the
                // previous frame.
                contentCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                Matrix imageMatrix = getImageMatrix();
                if (imageMatrix == null) {
                    drawable.draw(contentCanvas);
                } else {
                    // The image matrix is applied only inside a save/restore pair, so the mask
                    // below is drawn with an identity transform, pixel for pixel at the origin.
                    int drawableSaveCount = contentCanvas.getSaveCount();
                    contentCanvas.save();
                    contentCanvas.concat(imageMatrix);
                    drawable.draw(contentCanvas);
                    contentCanvas.restoreToCount(drawableSaveCount);
                } // end if


                contentPaint.reset();
                // Filtering is off because the mask has the same size and position as the content,
                // so no resampling happens.
                contentPaint.setFilterBitmap(false);
                contentPaint.setXfermode(dstInMode);
                contentCanvas.drawBitmap(maskBitmap, 0, 0, contentPaint);
            } while (false);

            if (!dirty) {
                // The xfermode is removed so the finished content is drawn onto the view's canvas
                // with normal blending.
                contentPaint.setXfermode(null);
                canvas.drawBitmap(contentBitmap, 0, 0, contentPaint);
            } // end if
        } catch (Exception e) {
            // A failed render draws nothing.
        } finally {
            canvas.restoreToCount(saveCount);
        } // end try-catch-finally
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (square) {
            // The smaller side wins. For example, a measurement of 200×120 becomes 120×120.
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } // end if
    }

}
