/*
 * Keeps the holder and reads its likeButton only when run; since this is a view call, it belongs
 * on the UI thread.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

/**
 * Turns a row's like button back on after its tap lock.
 */
final class LikeResetRunnable implements Runnable {
    private final GMCommentHolder holder;

    LikeResetRunnable(GMCommentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.likeButton.setEnabled(true);
    }
}
