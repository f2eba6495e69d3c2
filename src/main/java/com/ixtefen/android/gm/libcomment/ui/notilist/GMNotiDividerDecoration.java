/*
 * Supplies a divider decoration for the notification list that adds no spacing around any item and
 * reports every item as needing a divider, passing the drawable, height and padding unchanged to
 * the base decoration.
 */
package com.ixtefen.android.gm.libcomment.ui.notilist;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.commentlist.GMDividerItemDecoration;

public class GMNotiDividerDecoration extends GMDividerItemDecoration {
    public GMNotiDividerDecoration(Drawable divider, int height, int padding) {
        super(divider, height, padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
    }

    @Override
    protected final boolean needsDivider(View view, RecyclerView parent) {
        return true;
    }
}
