/*
 * Builds an untitled dialog around the given view.
 */
package com.ixtefen.gamecenter.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * A dialog of a view of its own (a prize won, the prizes' history); closed by its own button, and
 * by a tap outside when it may be dismissed that way.
 */
public class ResultDialog extends Dialog {
    public ResultDialog(Context context, View view, boolean cancelOnTouchOutside) {
        super(context);
        // Window features must be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (getWindow() != null) {
            // Color 0 is fully transparent, so only the view's own background shows, without the
            // dialog's frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
