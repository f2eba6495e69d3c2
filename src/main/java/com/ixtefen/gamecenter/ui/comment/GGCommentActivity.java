/*
 * Screen that shows one comment thread, with editing hidden. startComment passes the object id,
 * comment id, optional content URL and a force-refresh flag. onCreate validates the ids,
 * configures the view and starts loading. Loading is a background fetch followed by callbacks that
 * alternate between the UI thread and a background executor, sharing one flag. Reply pages load on
 * demand one at a time, and results from screens started for request codes 798 and 799 scroll to
 * or update a comment.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.gamecenter.R;

import java.util.concurrent.atomic.AtomicBoolean;

import bolts.Task;

public class GGCommentActivity extends BaseCommentActivity
{

    /**
     * The content URL may be null or empty; onCreate then hides the see-original button.
     */
    public static void startComment(Activity activity, String objectId, long commentId, String contentUrl, boolean forceRefresh)
    {
        Intent intent = new Intent(activity, GGCommentActivity.class);
        intent.putExtra("extra_object_id", objectId);
        intent.putExtra("extra_comment_id", commentId);
        intent.putExtra("extra_content_url", contentUrl);
        intent.putExtra("extra_force_refresh", forceRefresh);
        activity.startActivity(intent);
    }

    @Override
    public final void onLoadMore(GMCommentUIData gmcommentuidata)
    {
        if (gmcommentuidata instanceof GMCommentReplyMoreUIData)
        {
            GMCommentReplyMoreUIData replymoredata = (GMCommentReplyMoreUIData)gmcommentuidata;
            // Only one reply page request at a time
            if (!replyInProgress)
            {
                replyInProgress = true;
                // The fetch runs on a background thread and its result goes to ReplyMoreSubscriber
                // on the UI thread; the null argument means no cancellation token.
                Task.callInBackground(new ReplyMoreFetcher(this, replymoredata)).continueWith(new ReplyMoreSubscriber(this, replymoredata), Task.UI_THREAD_EXECUTOR, null);
            }
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // Cancelled results and a missing intent are ignored.
        if (j == Activity.RESULT_OK && intent != null)
        {
            // 798 scrolls to the returned comment, and 799 replaces it in place. A missing
            // extra_result is ignored in both cases.
            if (i == 798)
            {
                GMCommentUIData result = (GMCommentUIData)intent.getParcelableExtra("extra_result");
                if (result != null)
                {
                    commentView.scrollToComment(result);
                }
            } else
            if (i == 799)
            {
                GMCommentUIData result = (GMCommentUIData)intent.getParcelableExtra("extra_result");
                if (result != null)
                {
                    commentView.updateComment(result);
                    return;
                }
            }
        }
    }

    @Override
    protected final void onCommentDeleted(GMCommentUIData gmcommentuidata)
    {
        super.onCommentDeleted(gmcommentuidata);
        // Deleting a reply keeps the thread on screen; only deleting a non-reply comment shows the
        // deleted message.
        if (!(gmcommentuidata instanceof GMCommentReplyUIData))
        {
            commentView.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_comment_deleted);
        }
    }

    private void loadComments(boolean forceRefresh)
    {
        // Shared by both callbacks. It starts as the inverse of forceRefresh, so a forced refresh starts
        // it false.
        AtomicBoolean atomicboolean = new AtomicBoolean(forceRefresh ^ true);
        CommentLoadCompleteCallback commentloadcompletecallback = new CommentLoadCompleteCallback(this, atomicboolean);
        CommentFetcher commentfetcher = new CommentFetcher(this, forceRefresh);
        // The order is: fetch in the background, then the completion callback on the UI thread,
        // then CommentLoadCallback in the background, then the same completion callback on the UI
        // thread again. The two UI steps share one callback instance and the flag, and each
        // continuation runs after the one before it, whether it succeeded or failed.
        Task.callInBackground(commentfetcher).continueWith(commentloadcompletecallback, Task.UI_THREAD_EXECUTOR, null).continueWith(new CommentLoadCallback(this, forceRefresh, atomicboolean), Task.BACKGROUND_EXECUTOR, null).continueWith(commentloadcompletecallback, Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        // The theme must be set before super.onCreate so the views the base class builds use it.
        setTheme(R.style.BaseToolBarDark);
        super.onCreate(bundle);
        commentId = getIntent().getLongExtra("extra_comment_id", 0L);
        String contentUrl = getIntent().getStringExtra("extra_content_url");
        boolean forceRefresh = getIntent().getBooleanExtra("extra_force_refresh", false);
        // objectId is not assigned in this class. An empty object id or a missing comment id (the
        // 0 default) closes the screen before any view setup or loading.
        if (TextUtils.isEmpty(objectId) || commentId == 0L)
        {
            finish();
            return;
        }
        setTitle(R.string.com_ixtefen_gamecenter_label_comment);
        commentView.setEditBarVisibility(View.GONE);
        if (!TextUtils.isEmpty(contentUrl))
        {
            commentView.setBtnSeeOriginalVisibility(View.VISIBLE);
            commentView.setOnClickBtnSeeOriginalListener(new SeeOriginalClickListener(this, contentUrl));
        } else
        {
            commentView.setBtnSeeOriginalVisibility(View.GONE);
        }
        commentView.setOnCommentInteractListener(new CommentListCallback(this));
        loadComments(forceRefresh);
    }

    @Override
    public void onRefresh()
    {
        // A pull to refresh always forces a reload, unlike the first load, which uses the intent's
        // flag.
        loadComments(true);
    }

    long commentId;
    /**
     * Guards onLoadMore so that at most one reply page request is started while it stays true.
     */
    boolean replyInProgress;
}
