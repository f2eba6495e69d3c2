/*
 * Exposes the staggered grid's attribute array and the indices of its span count and orientation
 * attributes from R.styleable.
 */
package com.ixtefen.gamecenter.resources;

import com.ixtefen.gamecenter.R;

/** The styleable of the staggered grid, under the name it uses (R.styleable). */
public final class ResStyleable {
    public static final int[] RecyclerStaggeredGridView = R.styleable.RecyclerStaggeredGridView;
    public static final int RecyclerStaggeredGridView_span_count = R.styleable.RecyclerStaggeredGridView_span_count;
    /**
     * The index named orientation here is R's staggered_orientation attribute.
     */
    public static final int RecyclerStaggeredGridView_orientation = R.styleable.RecyclerStaggeredGridView_staggered_orientation;

    private ResStyleable() {
    }
}
