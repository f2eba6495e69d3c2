/*
 * Clips the normal image drawing to a circle centred in the view, with a radius of half the
 * shorter side.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image inside the largest circle centred in the view (avatars).
 */
public class GGCircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public GGCircleImageView(Context context) {
        super(context);
    }

    public GGCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes; for example, a 100 by 60
        // view gets a circle of radius 30 centred at 50, 30.
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Restoring the saved state after drawing keeps the clip from affecting anything the
        // canvas draws later.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
