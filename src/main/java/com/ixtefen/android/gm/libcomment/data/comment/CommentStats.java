/*
 * An immutable pair that CommentLogic.getStats builds from the server's object stats.
 */
package com.ixtefen.android.gm.libcomment.data.comment;

/**
 * What the comment bar shows of an object: its comment count and whether the user likes it.
 */
public class CommentStats {
    /**
     * The server's compound comment count.
     */
    public final int commentCount;
    public final boolean liked;

    public CommentStats(int commentCount, boolean liked) {
        this.commentCount = commentCount;
        this.liked = liked;
    }
}
