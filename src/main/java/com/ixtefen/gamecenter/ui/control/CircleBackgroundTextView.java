/*
 * Draws a filled circle, with an optional white ring, behind a TextView's text so the text sits on
 * a round badge. Each constructor resets the border width and clip rectangle, then calls
 * initAttributes to build the paints from the XML attributes. onDraw reads the canvas clip bounds,
 * paints the circle and ring, and only then lets TextView draw the text on top.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixtefen.gamecenter.res.Styleable;
import com.ixtefen.gamecenter.util.Dimens;

public class CircleBackgroundTextView extends TextView {
    private static final int defaultStyle = Dimens.DEFAULT;
    /**
     * fillPaint is always created, but borderPaint stays null unless a positive border width was
     * read, and onDraw takes that null as the signal to skip the ring.
     */
    private Paint fillPaint , borderPaint;
    private int borderWidth;

    /**
     * Reused by every onDraw call to receive the canvas clip bounds, so drawing allocates no new
     * rectangle per frame.
     */
    private Rect clipBounds;

    public CircleBackgroundTextView(Context context) {
        super(context);
        borderWidth = 0;
        clipBounds = new Rect();
        initAttributes(null);
    }

    public CircleBackgroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = 0;
        clipBounds = new Rect();
        initAttributes(attrs);
    }

    public CircleBackgroundTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderWidth = 0;
        clipBounds = new Rect();
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.RED);

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, Styleable.CircleBackgroundTextView, 0, 0);
            try {
                int badgeColor = a.getColor(Styleable.CircleBackgroundTextView_badge_color, Color.RED);
                // A default of 0 means no ring; without attributes, as in the one-argument
                // constructor, the fill stays red and no border paint is made.
                borderWidth = a.getDimensionPixelSize(Styleable.CircleBackgroundTextView_cbt_border_width, 0);

                fillPaint.setColor(badgeColor);
            } finally {
                a.recycle();
            }
        }
        fillPaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);

            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        canvas.getClipBounds(clipBounds);

        // The radius comes from the clip width alone: a 40-pixel-wide clip gives radius 20, drawn
        // at 19.5 so the 1-pixel stroke of the fill ends at the edge.
        float radius = clipBounds.width() / 2f;
        canvas.drawCircle(clipBounds.exactCenterX(), clipBounds.exactCenterY(), radius - 0.5f, fillPaint);

        if (borderPaint != null) {
            // A stroke is centred on its path, so removing the width keeps the ring inside the
            // edge: width 40 and border 4 give radius 18, painting from 16 to 20.
            float borderRadius = (clipBounds.width() - borderWidth) / 2f;
            canvas.drawCircle(clipBounds.exactCenterX(), clipBounds.exactCenterY(), borderRadius, borderPaint);
        }
        // Called last so the text is painted over the circle instead of being covered by it.
        super.onDraw(canvas);
    }
}
