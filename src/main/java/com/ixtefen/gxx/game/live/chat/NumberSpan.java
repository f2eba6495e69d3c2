package com.ixtefen.gxx.game.live.chat;

import android.annotation.SuppressLint;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.ixtefen.gxx.commons.util.Dimens;

@SuppressLint("ParcelCreator")
public class NumberSpan extends ForegroundColorSpan {
    private final int startColor;
    private final int endColor;

    /**
     * Fixed id returned by getSpanTypeId instead of the ForegroundColorSpan id.
     */
    private final int spanTypeId = 0x5403;

    /**
     * Draws the text with a vertical gradient
     *
     * @param startColor the gradient start color, also the text color
     * @param endColor the gradient end color
     */
    public NumberSpan(int startColor, int endColor) {
        super(startColor);
        this.startColor = startColor;
        this.endColor = endColor;
    }

    @Override
    public int getSpanTypeId() {
        return spanTypeId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Gradient height is Dimens.medium * 4 from the top of the paint, so text past that height
        // stays at endColor.
        LinearGradient gradient = new LinearGradient(0, 0, 0,
                Dimens.medium * 4, startColor, endColor, Shader.TileMode.CLAMP);
        ds.setShader(gradient);
        ds.setTypeface(Typeface.DEFAULT_BOLD);
        // Each call enlarges the text to 1.2 times the current paint size.
        ds.setTextSize(ds.getTextSize() * 1.2f);
    }
}
