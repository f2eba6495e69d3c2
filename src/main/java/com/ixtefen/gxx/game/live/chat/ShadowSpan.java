package com.ixtefen.gxx.game.live.chat;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.ixtefen.gxx.commons.util.Dimens;

@SuppressLint("ParcelCreator")
public class ShadowSpan extends ForegroundColorSpan {
    private final int spanTypeId = 0x5401;
    /**
     * Shadow blur is Dimens.small * 3; a zero dx is used for both offsets, so the shadow is
     * centered on the text.
     */
    private final int shadowRadius = Dimens.small * 3;
    private final int shadowColor;
    private final int shadowDx = 0;

    /**
     * Sets the text color and a shadow around the text
     *
     * @param color the text color
     * @param shadowColor the shadow color
     */
    public ShadowSpan(int color, int shadowColor) {
        super(color);
        this.shadowColor = shadowColor;
    }

    @Override
    public int getSpanTypeId() {
        return spanTypeId;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass sets the text color before the shadow is added.
        super.updateDrawState(ds);
        ds.setShadowLayer(shadowRadius, shadowDx, shadowDx, shadowColor);
    }
}
