package com.ixtefen.gamecenter.ui.comment;

import android.os.Bundle;

import com.ixtefen.android.gm.libcomment.ui.commentlist.GMCommentListView;

/**
 * A screen showing one comment of an object with its replies; its list is commentView.
 */
public abstract class BaseCommentActivity extends BaseCommentListActivity {
    GMCommentListView commentView;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        commentView = commentList;
    }
}
