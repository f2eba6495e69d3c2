package com.ixtefen.android.uikit.list.horizontal;

/**
 * Stands for the item tap listener of the maker's UI kit horizontal list (not served).
 */
public interface ItemClickListener {
    void onScreenClick(int position);
}
