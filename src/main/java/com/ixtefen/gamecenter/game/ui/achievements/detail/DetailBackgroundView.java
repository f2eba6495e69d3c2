/*
 * Extends the timeline background by drawing a vertical gradient band over the bottom of the view.
 * updateDrawable runs the superclass version first, then recomputes the band's rectangle and
 * shader from the measured size. onDraw paints the superclass content and then that band on top.
 * init must run in every constructor because both methods use the rect, paint and height it
 * creates.
 */
package com.ixtefen.gamecenter.game.ui.achievements.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.ixtefen.gamecenter.game.DimenResources;
import com.ixtefen.gamecenter.game.ui.achievements.TimelineBackgroundView;

public class DetailBackgroundView extends TimelineBackgroundView
{
    /**
     * Height in pixels of the gradient band, read once from a dimension resource in init.
     */
    private int mGradientHeight;
    private Paint mGradientPaint;
    /**
     * Area filled with the gradient: the full width and at most the bottom mGradientHeight pixels.
     */
    private Rect mGradientRect;

    private void init()
    {
        this.mGradientRect = new Rect();
        this.mGradientHeight = this.getResources().getDimensionPixelSize(DimenResources.com_ixtefen_gamecenter_achievement_detail_game_banner_gradient_height);
        this.mGradientPaint = new Paint(5); // ANTI_ALIAS_FLAG | DITHER_FLAG
    }

    public DetailBackgroundView(Context context)
    {
        super(context);
        this.init();
    }

    public DetailBackgroundView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.init();
    }

    public DetailBackgroundView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.init();
    }

    @TargetApi(21)
    public DetailBackgroundView(Context context, AttributeSet attrs, int defStyle, int styleRes)
    {
        super(context, attrs, defStyle, styleRes);
        this.init();
    }

    @Override
    protected void updateDrawable()
    {
        super.updateDrawable();

        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        this.mGradientRect.set(0, 0, width, height);

        // Before layout the measured size is zero, so the rect stays empty and no shader is
        // created.
        if ((width == 0) || (height == 0))
        {
            return;
        }

        // The band starts mGradientHeight above the bottom, clamped at 0. For example, height 500
        // with band 120 gives top 380, while height 80 with band 120 gives top 0, so the band
        // covers the whole view.
        int top = Math.max(0, height - this.mGradientHeight);
        this.mGradientRect.top = top;
        this.mGradientPaint.setShader(this.createLinearGradient(top, height));
    }

    // Fades from transparent white to opaque white
    private LinearGradient createLinearGradient(int startY, int endY)
    {
        int[] colors = new int[3];
        colors[0] = 16777215;
        colors[1] = -1325400065;
        colors[2] = -1;
        // Null positions spread the three colours evenly, with the middle one at half the band.
        // CLAMP extends the end colours outside startY..endY.
        return new LinearGradient(0, startY, 0, endY, colors, null, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the band overlays the background.
        canvas.drawRect(this.mGradientRect, this.mGradientPaint);
    }
}
