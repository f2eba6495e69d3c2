/*
 * Pager adapter base that pads its list with one extra page at each end so a pager can loop.
 * Subclasses turn pager positions into list indexes with getRealPosition.
 */
package com.ixtefen.vetvchannel.views.circularviewpager;

import android.support.v4.view.PagerAdapter;

import java.util.List;

public abstract class CircularPagerAdapter<Item> extends PagerAdapter {
    public List<Item> items;

    /**
     * Position 0 maps to the last item and size + 1 to the first, and the rest shift down by one.
     * With 3 items, positions 0 to 4 give 2, 0, 1, 2, 0.
     */
    public final int getRealPosition(int position) {
        int size = items.size();
        if (position == 0) {
            return size - 1;
        } else if (position == size + 1) {
            return 0;
        }
        return position - 1;
    }

    @Override
    public int getCount() {
        // Lists of zero or one item get no padding pages.
        if (items == null) {
            return 0;
        }
        int size = items.size();
        // One extra page at each end lets the pager wrap around
        if (size > 1) {
            size = size + 2;
        }
        return size;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }
}
