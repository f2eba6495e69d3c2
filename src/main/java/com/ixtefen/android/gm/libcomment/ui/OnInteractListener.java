/*
 * The callbacks carry no arguments, so the implementer must know which item the bar stands for.
 */
package com.ixtefen.android.gm.libcomment.ui;

/**
 * Taps on the comment bar: the write field, the comments button, like and share.
 */
public interface OnInteractListener {
    void onEditClick();

    void onCommentClick();

    void onLikeClick();

    void onShareClick();
}
