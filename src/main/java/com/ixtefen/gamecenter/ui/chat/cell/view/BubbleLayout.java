/*
 * Caps the width spec of a chat bubble before RelativeLayout measures its children; rows without a
 * fixed width pass through untouched.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The bubble of a chat row; for a row of a fixed width it is never wider than the row's bubble
 * width (and its padding).
 */
final class BubbleLayout extends RelativeLayout {
    private final BBBaseItemUIView row;

    BubbleLayout(BBBaseItemUIView row, Context context) {
        super(context);
        this.row = row;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (row.isFixedWidth()) {
            // The cap is the shared bubble width plus this layout's own horizontal padding, so the
            // content still gets the full maxBubbleWidth. For example, 600 plus 16 and 16 gives
            // 632.
            int most = BBBaseItemUIView.maxBubbleWidth + getPaddingLeft() + getPaddingRight();
            int size = View.MeasureSpec.getSize(widthMeasureSpec);
            // An UNSPECIFIED spec or a larger size becomes AT_MOST the cap. A smaller EXACTLY or
            // AT_MOST spec is kept as it is.
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED || size > most) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(most, View.MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
