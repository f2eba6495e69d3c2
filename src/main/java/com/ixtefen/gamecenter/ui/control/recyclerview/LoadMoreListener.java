/*
 * One-method callback with no arguments; it returns nothing and is given no page number.
 */
package com.ixtefen.gamecenter.ui.control.recyclerview;

/**
 * Asked for the next page when a staggered grid is scrolled to its last items.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
