/*
 * Gives every buddy row adapter its position as the item id; subclasses supply the count, the
 * items and the views.
 */
package com.ixtefen.gamecenter.ui.control;

import android.widget.BaseAdapter;

/**
 * Adapter of a row of buddies (the selected buddies strip of the buddy pickers).
 */
public abstract class BuddyListAdapter extends BaseAdapter {
    @Override
    public long getItemId(int position) {
        return position;
    }
}
