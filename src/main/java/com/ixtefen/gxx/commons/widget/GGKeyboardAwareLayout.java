/*
 * A vertical-or-horizontal linear root that guesses the soft keyboard's state from its own height
 * changes and reports only the changes to one listener.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A screen's root that tells when the soft keyboard opens or closes: the window shrinks by more
 * than a quarter of its height while the keyboard is up.
 */
public class GGKeyboardAwareLayout extends LinearLayout {
    public interface KeyboardListener {
        void onKeyboardChanged(boolean shown);
    }

    private KeyboardListener listener;
    private boolean keyboardShown;

    public GGKeyboardAwareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skips the first layout (old height 0) and any change of width, such as a rotation,
        // because those are not keyboard changes.
        if (oldh == 0 || w != oldw) {
            return;
        }
        // For an old height of 1600 and a new height of 1000, the drop of 600 exceeds 400, so the
        // keyboard counts as shown. While it is shown, any further shrink keeps it shown, and any
        // growth reports it hidden.
        boolean shown = oldh - h > oldh / 4 || (keyboardShown && h < oldh);
        if (shown != keyboardShown) {
            keyboardShown = shown;
            if (listener != null) {
                listener.onKeyboardChanged(shown);
            }
        }
    }
}
