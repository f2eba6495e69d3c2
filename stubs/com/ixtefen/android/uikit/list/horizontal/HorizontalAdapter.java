package com.ixtefen.android.uikit.list.horizontal;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands for the adapter of the maker's UI kit horizontal list (com.ixtefen.android.uikit, not
 * served): how many items, and each item's view.
 */
public abstract class HorizontalAdapter {
    public abstract int getCount();

    public abstract View getView(int position, View convertView, ViewGroup parent);
}
