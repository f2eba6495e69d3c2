/*
 * List screen for the comments of one object, with a counted title, pull to refresh, paged loading
 * and editor launches. onCreate reads the object id and may open the reply editor. It then starts
 * two loads: loadComments, and reloadComments, whose result passes through a guard on the UI
 * thread, a callback on a background thread, and the guard again. Editor results return through
 * onActivityResult by request code, 798 for a new reply and 799 for an edit, and update the list
 * and the title count.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.gamecenter.R;

import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

public class GGCommentListActivity extends BaseCommentListActivity {
    private static final String EXTRA_OBJECT_ID = "extra_object_id";
    private static final String EXTRA_OPEN_EDITOR = "extra_open_editor";
    private static final String EXTRA_RESULT = "extra_result";
    /**
     * Number shown in the title; here only a returned new reply raises it.
     */
    int commentCount;
    /**
     * Set when a load-more request starts; while it is true, further load-more requests are
     * dropped.
     */
    boolean loading;

    public static void start(Context context, String objectId, boolean openEditor) {
        Intent intent = new Intent(context, GGCommentListActivity.class);
        intent.putExtra(EXTRA_OBJECT_ID, objectId);
        intent.putExtra(EXTRA_OPEN_EDITOR, openEditor);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.objectId = intent.getStringExtra(EXTRA_OBJECT_ID);
        // Request code 798 makes the new comment come back through onActivityResult as a reply.
        if (intent.getBooleanExtra(EXTRA_OPEN_EDITOR, false))
            GGCommentEditActivity.startReply(this, 798, objectId, null);

        setTheme(R.style.BaseToolBarDark);
        super.onCreate(savedInstanceState);
        // Zero shows the plain label with no count.
        updateTitle(0);

        commentList.setOnClickEditListener(new EditClickListener(this));
        commentList.addOnScrollListener(new CommentListScrollListener(this));
        loadComments(false);
        reloadComments(false);
    }

    @Override
    public void onRefresh() {
        loadComments(true);
        reloadComments(true);
    }

    @Override
    protected final void onDataChanged(GMCommentUIData data) {
        super.onDataChanged(data);
        loadComments(false);
        // After the base class applies the change, an empty list shows the no-comments message.
        if (commentList.getItemCount() == 0) {
            commentList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_no_comments);
        }
    }

    @Override
    public final void onLoadMore(GMCommentUIData commentData) {
        if (loading) return;
        loading = true;

        long parentId;
        int moreType;
        // Top-level more rows use parent 0. Reply more rows use their root comment id as parent,
        // so replies are fetched under that comment. Any other data type starts no request.
        if (commentData instanceof GMCommentMoreUIData) {
            parentId = 0;
            moreType = ((GMCommentMoreUIData) commentData).moreType;
        } else if (commentData instanceof GMCommentReplyMoreUIData) {
            parentId = ((GMCommentReplyMoreUIData) commentData).rootCommentId;
            moreType = ((GMCommentReplyMoreUIData) commentData).moreType;
        } else {
            return;
        }

        Task.callInBackground(new LoadMoreCommentsTask(this, parentId, moreType, commentData))
                .continueWith(new LoadMoreCommentsCallback(this, parentId, commentData), Task.UI_THREAD_EXECUTOR, null);
    }

    private void loadComments(final boolean isRefresh) {
        Task.callInBackground(new LoadCommentsTask(this, isRefresh))
                .continueWith(new LoadCommentsCallback(this), Task.UI_THREAD_EXECUTOR, null);
    }

    private void reloadComments(final boolean isRefresh) {
        // When not refreshing, the flag starts true. The guard runs on Task.UI_THREAD_EXECUTOR
        // both before and after the callback on Task.BACKGROUND_EXECUTOR and shares this flag.
        final AtomicBoolean computed = new AtomicBoolean(!isRefresh);
        // The same guard instance is passed twice, so both of its runs see the same computed flag.
        ReloadCommentsGuard monitor = new ReloadCommentsGuard(this, computed);
        Task.callInBackground(new ReloadCommentsTask(this, isRefresh))
                .continueWith(monitor, Task.UI_THREAD_EXECUTOR, null)
                .continueWith(new ReloadCommentsCallback(this, isRefresh, computed), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(monitor, Task.UI_THREAD_EXECUTOR, null);
    }

    private void updateTitle(int selected) {
        String str = getString(R.string.com_ixtefen_gamecenter_label_comments);
        // For example, 3 gives the label followed by " (3)"; zero or less leaves the label alone.
        if (selected > 0) str = str + (" (" + selected + ")");
        setTitle(str);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors, or results without data, change nothing.
        if (resultCode != Activity.RESULT_OK || data == null)
            return;

        if (requestCode == 798) {
            // reply comment done.
            GMCommentUIData newComment = data.getParcelableExtra(EXTRA_RESULT);
            if (newComment != null) {
                commentList.scrollToComment(newComment);
                // A new reply is scrolled into view and counted, adding one to the title.
                commentCount++;
                updateTitle(commentCount);
            }
        } else if (requestCode == 799) {
            // edit comment done.
            GMCommentUIData newComment = data.getParcelableExtra(EXTRA_RESULT);
            if (newComment != null) {
                commentList.updateComment(newComment);
            }
        }

    }
}
