package com.bydavy.morpher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Morpher's DigitalClockView (com.bydavy.morpher, not served), a view that draws a
 * morphing digital clock. The app only looks it up from a layout, so this is a plain view that a
 * layout can inflate.
 */
public class DigitalClockView extends View {
    public DigitalClockView(Context context) {
        super(context);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
