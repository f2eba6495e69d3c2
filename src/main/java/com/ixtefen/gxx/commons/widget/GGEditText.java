/*
 * An AppCompat edit text whose three constructors pass straight through, so it can be built in
 * code or inflated from layouts, with or without a default style attribute.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The text field of the gxx screens.
 */
public class GGEditText extends AppCompatEditText {
    public GGEditText(Context context) {
        super(context);
    }

    public GGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
