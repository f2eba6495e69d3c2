/*
 * Comment bar that shows stats for one object id and turns its comment, edit, like and share
 * clicks into actions. Every constructor registers the bar as its own interact listener. loadStats
 * or refreshStats starts a background stats task whose result comes back on the UI thread. Clicks
 * open GGCommentListActivity, flip the like state at once and then send it, or open a share
 * dialog. All click handlers share the objectId field, and each one does nothing while it is
 * empty.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.logging.core.Logger;
import com.ixtefen.android.gm.libcomment.ui.GMCommentBar;
import com.ixtefen.android.gm.libcomment.ui.OnInteractListener;

import bolts.Task;

public class GGCommentBar extends GMCommentBar implements OnInteractListener {
    String objectId;
    Boolean liked; // null while the like state is unknown
    private String shareUrl;

    public GGCommentBar(Context context) {
        super(context);
        setOnInteractListener(this);
    }

    public GGCommentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnInteractListener(this);
    }

    public GGCommentBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnInteractListener(this);
    }

    public final void loadStats(String objectId) {
        // Skips the reload only when the same non-null id is already loaded. A null id is still
        // stored, and refreshStats then does nothing for it.
        if (objectId != null && objectId.equals(this.objectId)) return;

        Logger.info("Comment bar: load stats for object %s", objectId);
        this.objectId = objectId;
        refreshStats();
    }

    public final void refreshStats() {
        if (!TextUtils.isEmpty(this.objectId)) {
            Logger.info("Comment bar: refresh stats for object %s", objectId);
            // Runs the stats task, then delivers its result through the callback on the
            // Task.UI_THREAD_EXECUTOR executor.
            Task.callInBackground(new CommentStatsTask(this)).continueWith(new CommentStatsCallback(this), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    /**
     * The stored url is what lets onShareClick open the dialog; with an empty url, share clicks do
     * nothing.
     */
    public void setEnableShare(boolean enable, String shareUrl) {
        super.setEnableShare(enable);
        this.shareUrl = shareUrl;
    }

    @Override
    public final void onCommentClick() {
        if (!TextUtils.isEmpty(this.objectId)) {
            GGCommentListActivity.start(getContext(), this.objectId, false);
        }
    }

    @Override
    public final void onEditClick() {
        if (!TextUtils.isEmpty(this.objectId)) {
            GGCommentListActivity.start(getContext(), this.objectId, true);
        }
    }

    @Override
    public final void onLikeClick() {
        if (TextUtils.isEmpty(this.objectId)) return;

        // Likes can't be toggled until a stats result has set liked.
        if (liked == null) return;

        // The toggle shows at once. origin, the state before the click, goes to both the task and
        // the callback.
        final boolean origin = liked;
        final boolean newState = !origin;
        setLiked(newState, true);

        Task.callInBackground(new LikeTask(this, origin)).continueWith(new LikeCallback(this, origin), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public final void onShareClick() {
        if (TextUtils.isEmpty(this.shareUrl) || TextUtils.isEmpty(this.objectId)) return;

        // The app id is the second underscore-separated part of the object id, so "game_42_x"
        // gives 42. That part must be a decimal int, or parseInt throws NumberFormatException.
        String[] split = this.objectId.split("_");
        if (split.length > 1) {
            int appId = Integer.parseInt(split[1]);
            new ShareUrlDialog(getContext(), this.shareUrl, appId).show();
        } else {
            Logger.error("failed to decode app id from object id: " + this.objectId);
        }
    }
}
