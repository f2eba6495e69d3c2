/*
 * A callback for taps and long taps on rows, given the tapped view and its item; long taps do
 * nothing unless a subclass overrides them.
 */
package com.ixtefen.gxx.commons.widget.recyclerlist;

import android.view.View;

/**
 * Told of taps and long taps on the rows of a list.
 */
public abstract class ClickableItemAdapter<T> {
    public abstract void onItemClick(View view, T item);

    public void onItemLongClick(View view, T item) {
    }
}
