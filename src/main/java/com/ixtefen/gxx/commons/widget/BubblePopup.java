/*
 * A focusable popup that opens below an anchor view, drawn as a BubbleLayout inside a plain frame.
 * Subclasses add their views in onCreateContent, which runs once, on the first show. Later shows
 * reuse those views. The transparent window background lets only the bubble's white show, and
 * touching outside dismisses the popup.
 */
package com.ixtefen.gxx.commons.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup in a bubble under the view it is shown for; subclasses fill the bubble (container) in
 * onCreateContent when it first shows. Touches outside close it.
 */
public abstract class BubblePopup extends PopupWindow {
    /** Type of a popup that lists actions. */
    public static final int TYPE_MENU = 1;
    private final Context context;
    protected final BubbleLayout bubble;
    protected final BubbleLayout container;
    private boolean created;

    public BubblePopup(Context context) {
        super(context);
        this.context = context;
        bubble = new BubbleLayout(context);
        // Both fields refer to the same view, so subclasses can add children through either.
        container = bubble;
        // The bubble sits in a plain frame that becomes the popup's content, and both the frame
        // and the window wrap their content.
        FrameLayout root = new FrameLayout(context);
        root.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // PopupWindow handles outside touches through its background, so a fully transparent
        // drawable is set instead of none.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Being focusable lets the popup take the key events, such as back, while it is open.
        setFocusable(true);
    }

    public Context getContext() {
        return context;
    }

    protected abstract void onCreateContent(BubbleLayout container);

    /** What kind of popup this is (TYPE_MENU, ...). */
    protected abstract int getType();

    /** Shows the bubble under the anchor. */
    public void show(View anchor) {
        // The flag makes onCreateContent run once per popup, so showing it again does not add the
        // views a second time.
        if (!created) {
            created = true;
            onCreateContent(bubble);
        }
        // showAsDropDown places the popup just below the anchor's bottom-left corner.
        showAsDropDown(anchor);
    }
}
