/*
 * A concrete Porter image view whose mask is a shape drawable, taken from styleable index 7 or set
 * with setShape. A BitmapDrawable whose intrinsic size differs from the view is scaled uniformly
 * to fit and centred. Any other drawable, or a bitmap that already matches the view size, is
 * stretched to the full bounds. If there is no shape, the mask stays transparent, and DST_IN then
 * clears all content.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.Styleables;
import com.ixtefen.gamecenter.util.ResourceUtils;

public class GGPorterShapeImageView extends GGPorterImageView {
    private Drawable shapeDrawable;
    private Matrix scaleMatrix;
    private Matrix drawMatrix;

    public GGPorterShapeImageView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public GGPorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public GGPorterShapeImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                attrs, Styleables.ShaderImageView, defStyle, 0);
            shapeDrawable = a.getDrawable(7);
            a.recycle();
        } // end if


        scaleMatrix = new Matrix();
    }

    /**
     * Only the drawable is replaced here. The mask bitmap is drawn in onSizeChanged, so the new
     * shape is used the next time the mask is allocated.
     */
    public void setShape(int res) {
        shapeDrawable = ResourceUtils.getDrawable(res);
    }

    @Override
    protected final void drawMask(Canvas maskCanvas, int width, int height) {
        do {
            if (shapeDrawable == null) break;

            if (shapeDrawable instanceof BitmapDrawable) {
                // This is cleared on every call so a matrix from an earlier size is not reused
                // when this bitmap needs no scaling.
                drawMatrix = null;

                int drawableWidth = shapeDrawable.getIntrinsicWidth();
                int drawableHeight = shapeDrawable.getIntrinsicHeight();

                // Scaling is used only when the intrinsic size is known (positive) and differs
                // from the view size.
                if (drawableWidth > 0 && drawableHeight > 0
                        && (width != drawableWidth || height != drawableHeight)) {
                    // The bounds are set at the intrinsic size so that the matrix alone maps the
                    // bitmap onto the view.
                    shapeDrawable.setBounds(0, 0, drawableWidth, drawableHeight);

                    float widthRatio = (float) width / drawableWidth;
                    float heightRatio = (float) height / drawableHeight;
                    // Fit-inside scaling. For example, a 200×100 view with a 50×50 bitmap gives
                    // ratios of 4 and 2, so the scale is 2 and the shape is 100×100. The
                    // translation is (int)((200-100)*0.5+0.5)=50 horizontally and 0 vertically.
                    float scale = Math.min(widthRatio, heightRatio);

                    scaleMatrix.setScale(scale, scale);
                    scaleMatrix.postTranslate(
                        (int) ((width - drawableWidth * scale) * 0.5f + 0.5f),
                        (int) ((height - drawableHeight * scale) * 0.5f + 0.5f));
                    drawMatrix = scaleMatrix;
                } // end if

                if (drawMatrix != null) {
                    int drawableSaveCount = maskCanvas.getSaveCount();
                    maskCanvas.save();
                    maskCanvas.concat(scaleMatrix);
                    shapeDrawable.draw(maskCanvas);
                    maskCanvas.restoreToCount(drawableSaveCount);
                    // Returning skips the stretch-to-bounds path below.
                    return;
                } // end if
            } // end if

            // This fallback covers non-bitmap drawables, bitmaps without a positive intrinsic
            // size, and bitmaps that already match the view size.
            shapeDrawable.setBounds(0, 0, width, height);
            shapeDrawable.draw(maskCanvas);

        } while (false);
    }

}
