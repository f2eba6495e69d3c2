/*
 * An AppCompat text view whose three constructors pass straight through, so it can be built in
 * code or inflated from layouts, with or without a default style attribute.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view of the gxx screens.
 */
public class GGTextView extends AppCompatTextView {
    public GGTextView(Context context) {
        super(context);
    }

    public GGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
