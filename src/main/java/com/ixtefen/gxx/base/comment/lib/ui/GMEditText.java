/*
 * An AppCompatEditText with the two usual constructors; the one taking an AttributeSet is the one
 * XML inflation calls.
 */
package com.ixtefen.gxx.base.comment.lib.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The comment library's text field.
 */
public class GMEditText extends AppCompatEditText {
    public GMEditText(Context context) {
        super(context);
    }

    public GMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
