package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.view.View;

import com.ixtefen.android.gm.libcomment.ui.GMCommentEditorView;

/**
 * The editor screen: the comment editor under the toolbar.
 */
final class CommentEditContentView extends CommentScreenView {
    CommentEditContentView(Context context, GGCommentEditActivity activity) {
        super(context);
        activity.editorView = (GMCommentEditorView) contentView;
    }

    @Override
    protected View createContentView(Context context) {
        return new GMCommentEditorView(context);
    }
}
