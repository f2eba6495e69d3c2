/*
 * Lets a list ask its owner to load the next page.
 */
package com.ixtefen.vetvchannel.views;

/**
 * Asked for the next page of a list whose end shows.
 */
public interface OnLoadMoreListener {
    void getMorePage();
}
