/*
 * Caps the height of the account list in the dropdown so a long account list scrolls inside a
 * bounded popup instead of growing with its content. Each constructor computes the same pixel
 * limit, and onMeasure applies it.
 */
package com.ixtefen.gamecenter.ui.boarding;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ixtefen.gamecenter.display.DisplayUtils;

/**
 * Limits the max height of a ListView.
 */
class AccountListView extends ListView {
    /**
     * Pixel height returned by DisplayUtils.dpToPx for 250, fixed at construction. Later changes
     * to screen density do not update it.
     */
    private final int maxHeight;

    public AccountListView(final Context context) {
        super(context);
        DisplayUtils.getInstance();
        maxHeight = DisplayUtils.dpToPx((int) 250);
    }

    public AccountListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        DisplayUtils.getInstance();
        maxHeight = DisplayUtils.dpToPx((int) 250);
    }

    public AccountListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        DisplayUtils.getInstance();
        maxHeight = DisplayUtils.dpToPx((int) 250);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Ignores the height spec from the parent and always measures with AT_MOST maxHeight. The
        // list can be shorter than the limit but never taller, even when the parent offers more
        // space or an EXACTLY spec.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec
                        .makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
