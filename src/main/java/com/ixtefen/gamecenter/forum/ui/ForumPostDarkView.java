/*
 * Dark-screen variant of the post editor. Its only difference is that it shows the editor's own
 * post button.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.content.Context;

/**
 * The post editor of the dark screen, which has no menu: it posts from its own button.
 */
public class ForumPostDarkView extends ForumPostView {
    public ForumPostDarkView(Context context, GGForumPostDarkActivity owner) {
        super(context, owner);
    }

    @Override
    protected boolean hasPostButton() {
        return true;
    }
}
