/*
 * Lays the adapter's views in a single horizontal LinearLayout, the one child a
 * HorizontalScrollView allows. setAdapter only stores the adapter. Nothing appears until refresh()
 * clears the row and asks the adapter for a fresh view of every position, passing no old view to
 * reuse.
 */
package com.ixtefen.gamecenter.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of the views of an adapter; refresh() builds the row again.
 */
public class BBHorizontalScrollListView extends HorizontalScrollView {
    private final LinearLayout row;
    private BuddyListAdapter adapter;

    public BBHorizontalScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(BuddyListAdapter adapter) {
        this.adapter = adapter;
    }

    public void refresh() {
        row.removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                row.addView(adapter.getView(i, null, row));
            }
        }
    }
}
