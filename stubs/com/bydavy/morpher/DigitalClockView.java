package com.bydavy.morpher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Morpher's DigitalClockView (com.bydavy.morpher, not served), a view that draws a
 * morphing digital clock. The app only looks it up from a layout, so this is a plain view that a
 * layout can inflate, with the time it shows (setTime) kept as text.
 */
public class DigitalClockView extends View {
    private String time = "";

    public DigitalClockView(Context context) {
        super(context);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The time the clock shows ("01:02:03"). */
    public void setTime(String time) {
        // The text is stored and the view invalidated, but this stub draws nothing, unlike
        // Morpher's view, which draws the digits.
        this.time = time;
        invalidate();
    }

    public String getTime() {
        return time;
    }
}
