/*
 * Turns on uniform auto-sizing with the default size range when the view is built. TextViewCompat
 * applies it on platform versions without built-in auto-sizing as well.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view whose text shrinks to fit its bounds. */
public class GGAutoFitTextView extends AppCompatTextView {
    public GGAutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
