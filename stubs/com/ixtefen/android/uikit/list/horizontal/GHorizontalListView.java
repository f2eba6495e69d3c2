package com.ixtefen.android.uikit.list.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Stands for the horizontal list of the maker's UI kit (com.ixtefen.android.uikit, not served): a
 * row of the adapter's item views that scrolls sideways; a tap on an item goes to the listener.
 * The cached view counts of the kit's recycling are taken and not used (every item has a view).
 */
public class GHorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private HorizontalAdapter adapter;
    private ItemClickListener listener;

    public GHorizontalListView(Context context) {
        this(context, null);
    }

    public GHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setCachedViewCount(int before, int after) {
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setAdapter(HorizontalAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows the adapter's items again. */
    public void refresh() {
        row.removeAllViews();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onScreenClick(position);
                    }
                }
            });
            row.addView(item);
        }
    }
}
