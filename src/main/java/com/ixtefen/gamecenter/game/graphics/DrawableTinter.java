/*
 * A static helper that returns a drawable tinted by a colour state list.
 */
package com.ixtefen.gamecenter.game.graphics;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tints pictures (the toolbar's icons in a game's colours).
 */
public final class DrawableTinter {
    private DrawableTinter() {
    }

    public static Drawable tint(Drawable drawable, ColorStateList colors) {
        // mutate keeps the tint off other drawables that share this one's state; callers must use
        // the returned wrapper, not the original.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
