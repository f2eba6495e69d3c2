package com.ixtefen.gamecenter.ui.comment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentSectionUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.android.gm.libcomment.ui.commentlist.GMCommentListView;
import com.ixtefen.android.gm.libcomment.util.CommentCountFormatter;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Continuation;
import bolts.Task;

/**
 * A screen showing the comments of one object ("extra_object_id", unless the screen sets objectId
 * first) in a pull-to-refresh list, and doing what its rows ask: open the sender, reply, like,
 * edit, delete (own comments, or any as an admin) and ban (as an admin).
 */
public abstract class BaseCommentListActivity extends BBBaseActionActivity implements SwipeRefreshLayout.OnRefreshListener {
    static final int BAN_SECONDS = 24 * 60 * 60;
    String objectId;
    GMCommentListView commentList;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        if (objectId == null) {
            objectId = getIntent().getStringExtra("extra_object_id");
        }
        CommentListContentView view = new CommentListContentView(this);
        setContentView(view);
        commentList = view.getList();
        commentList.setAdapter(new CommentListAdapter());
        commentList.setOnCommentInteractListener(new CommentListCallback(this));
        commentList.setOnRefreshListener(this);
    }

    /** A "more" row was tapped (or scrolled to); the screens load its page. */
    public void onLoadMore(GMCommentUIData moreRow) {
    }

    /** A comment's likes or replies changed through this screen. */
    protected void onDataChanged(GMCommentUIData data) {
    }

    /** A comment was deleted and its rows removed. */
    protected void onCommentDeleted(GMCommentUIData data) {
        onDataChanged(data);
    }

    /** Puts a block (top or not) of rows in the list, keeping the other block as it is. */
    final void showBlock(boolean top, List<GMCommentUIData> rows) {
        List<GMCommentUIData> topRows = new ArrayList<GMCommentUIData>();
        List<GMCommentUIData> normalRows = new ArrayList<GMCommentUIData>();
        (top ? topRows : normalRows).addAll(rows);
        for (int i = 0; i < commentList.getItemCount(); i++) {
            GMCommentUIData row = commentList.getComment(i);
            if (!(row instanceof GMCommentSectionUIData) && row.isTop != top) {
                (row.isTop ? topRows : normalRows).add(row);
            }
        }
        List<GMCommentUIData> all = new ArrayList<GMCommentUIData>();
        if (!topRows.isEmpty()) {
            all.add(GMCommentSectionUIData.createTopSection());
            all.addAll(topRows);
            all.add(GMCommentSectionUIData.createBottomSection());
        }
        all.addAll(normalRows);
        commentList.setData(all);
        if (all.isEmpty()) {
            commentList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_no_comments);
        }
    }

    /** The comments (rootId 0) or replies of a root already in a block: the next page's start. */
    final int countLoaded(long rootId, boolean isTop) {
        int count = 0;
        for (int i = 0; i < commentList.getItemCount(); i++) {
            GMCommentUIData row = commentList.getComment(i);
            if (row.isTop != isTop || row instanceof GMCommentSectionUIData || row instanceof GMCommentMoreUIData
                    || row instanceof GMCommentReplyMoreUIData) {
                continue;
            }
            boolean reply = row instanceof GMCommentReplyUIData;
            if (rootId == 0 ? !reply : reply && ((GMCommentReplyUIData) row).rootCommentId == rootId) {
                count++;
            }
        }
        return count;
    }

    void onSenderClick(GMCommentUIData comment) {
        CommentLogic.getInstance().openUserProfile(this, comment.uid);
    }

    void onReplyClick(GMCommentUIData comment) {
        GGCommentEditActivity.startReply(this, 798, objectId, comment);
    }

    void onEditClick(GMCommentUIData comment) {
        GGCommentEditActivity.startEdit(this, 799, objectId, comment);
    }

    /** The like shows at once and is taken back if the server refuses it. */
    void onLikeClick(final GMCommentUIData comment) {
        final boolean like = !comment.isLiked;
        setLiked(comment, like);
        run(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CommentLogic.getInstance().like(objectId, comment.id, like);
                return null;
            }
        }, new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                if (CommentTasks.failed(task)) {
                    setLiked(comment, !like);
                } else {
                    onDataChanged(comment);
                }
                return null;
            }
        });
    }

    private void setLiked(GMCommentUIData comment, boolean liked) {
        comment.isLiked = liked;
        comment.likeCount = Math.max(0, comment.likeCount + (liked ? 1 : -1));
        comment.likeCountText = CommentCountFormatter.format(comment.likeCount);
        commentList.updateComment(comment);
    }

    void onDeleteClick(final GMCommentUIData comment) {
        confirm(getString(R.string.com_ixtefen_gamecenter_label_delete_comment), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CommentLogic.getInstance().deleteComment(objectId, comment);
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                commentList.removeComment(comment.id);
                onCommentDeleted(comment);
            }
        });
    }

    void onBanClick(final GMCommentUIData comment) {
        confirm(getString(R.string.com_ixtefen_gamecenter_label_ban_user, comment.senderName), new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                CommentLogic.getInstance().banUser(objectId, comment.uid, BAN_SECONDS);
                return null;
            }
        }, new Runnable() {
            @Override
            public void run() {
                ErrorReporter.getInstance().showMessage(getString(R.string.com_ixtefen_gamecenter_label_user_banned, comment.senderName));
            }
        });
    }

    /** A long press copies the comment's text. */
    boolean onCommentLongClick(GMCommentUIData comment) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.content));
        ErrorReporter.getInstance().showToast(R.string.com_ixtefen_gamecenter_label_comment_copied);
        return true;
    }

    /** Asks, then runs the call in the background and the success step on the UI thread. */
    private void confirm(String question, final Callable<Void> call, final Runnable onSuccess) {
        new MaterialDialog.Builder(this).content(question)
                .positiveText(R.string.com_ixtefen_gamecenter_label_yes)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        run(call, new Continuation<Void, Void>() {
                            @Override
                            public Void then(Task<Void> task) {
                                if (!CommentTasks.failed(task)) {
                                    onSuccess.run();
                                }
                                return null;
                            }
                        });
                    }
                }).show();
    }

    private static void run(Callable<Void> call, Continuation<Void, Void> result) {
        Task.callInBackground(call).continueWith(result, Task.UI_THREAD_EXECUTOR, null);
    }
}
