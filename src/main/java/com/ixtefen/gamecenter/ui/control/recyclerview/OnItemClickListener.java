/*
 * Implementations receive the tapped item's view itself, so they can read it or change it
 * directly.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

import android.view.View;

/**
 * Told of a tap on an item of a RecyclerView, with the item's view and adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
