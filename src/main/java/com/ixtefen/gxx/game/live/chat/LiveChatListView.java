/*
 * RecyclerView whose top edge can fade to transparent through an item decoration. When the
 * decoration is on, its onDraw opens an offscreen layer before the rows are drawn. onDrawOver,
 * which runs after the rows, paints a vertical gradient in DST_IN mode over the top fadeHeight
 * pixels and restores the layer, so the rows there take the gradient's alpha. savedLayerCount
 * carries the layer from the first callback to the second.
 */
package com.ixtefen.gxx.game.live.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.ixtefen.gxx.commons.util.Dimens;

public class LiveChatListView extends RecyclerView {
    /**
     * Height in pixels of the faded band at the top.
     */
    private int fadeHeight = Dimens.large * 10;
    private RecyclerView.ItemDecoration fadeDecoration;
    private LinearGradient fadeGradient;
    private Paint fadePaint;
    private PorterDuffXfermode fadeXfermode;
    private int savedLayerCount;

    public LiveChatListView(Context context) {
        this(context, null);
    }

    public LiveChatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveChatListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFade();
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Strength 0 turns off the built-in fading edge at the bottom.
        return 0;
    }

    public void setFadeEnabled(boolean enabled) {
        if (enabled) {
            addItemDecoration(fadeDecoration);
        } else {
            removeItemDecoration(fadeDecoration);
        }
    }

    private void initFade() {
        // The gradient runs from fully transparent at y 0 (the first literal equals 0) to opaque
        // black at fadeHeight, and clamps below that, so the rest of the list stays opaque.
        fadeGradient = new LinearGradient(0, 0, 0, fadeHeight, new int[] { 00000000, 0xFF000000 }, null, Shader.TileMode.CLAMP);
        fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps what is already drawn, scaled by the source alpha; halfway down the band,
        // rows show at about half opacity.
        fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        fadeDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, State state) {
                super.onDrawOver(c, parent, state);
                // Mask the top edge with the gradient
                fadePaint.setXfermode(fadeXfermode);
                fadePaint.setShader(fadeGradient);
                c.drawRect(0, 0, parent.getRight(), fadeHeight, fadePaint);
                // The xfermode is cleared so that fadePaint, which the next saveLayer also uses,
                // composites the layer normally.
                fadePaint.setXfermode(null);

                // Restoring to the saved count composites the masked layer onto the canvas; this
                // relies on onDraw having run first in the same frame.
                c.restoreToCount(savedLayerCount);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                super.onDraw(c, parent, state);
                // The layer covers the whole list, so every row drawn after this call lands in it
                // and can be masked.
                savedLayerCount = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), fadePaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        };
    }
}
