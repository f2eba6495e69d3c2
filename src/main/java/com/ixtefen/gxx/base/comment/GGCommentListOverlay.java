/*
 * Places a comment list inside an overlay and drives it for one object id. It loads the first
 * page, pages in further comments and replies, and carries out likes, deletes and reports, routing
 * each request through the fragment or the host activity. Replies and edits open
 * GGCommentEditActivity for a result, which the host must hand back through onActivityResult. The
 * two subscription fields keep loading single: a running full fetch blocks paging, and a new fetch
 * cancels any page in progress. setFragment and setObjectId are expected before refresh, because
 * requests and editor launches read them.
 */
package com.ixtefen.gxx.base.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyMoreUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.ReportDialog;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentInteractListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.GMPlainCommentListView;
import com.ixtefen.android.gm.libcomment.util.CountFormatter;
import com.ixtefen.gxx.base.CommentHost;
import com.ixtefen.gxx.base.R;
import com.ixtefen.gxx.base.RequestHost;
import com.ixtefen.gxx.base.comment.request.CommentListRequest;
import com.ixtefen.gxx.base.comment.request.CommentReplyListRequest;
import com.ixtefen.gxx.base.comment.request.DeleteCommentRequest;
import com.ixtefen.gxx.base.comment.request.LikeCommentRequest;
import com.ixtefen.gxx.base.comment.request.ReportCommentRequest;
import com.ixtefen.gxx.base.comment.edit.GGCommentEditActivity;
import com.ixtefen.gxx.base.comment.exception.CommentServerException;
import com.ixtefen.gxx.base.network.Request;
import com.ixtefen.gxx.base.network.ResponseSubscriber;
import com.ixtefen.gxx.base.webview.BasicWebViewActivity;
import com.ixtefen.gxx.commons.LocaleUtils;
import com.ixtefen.gxx.commons.env.AppEnvironment;
import com.ixtefen.gxx.commons.env.RegionUtils;
import com.ixtefen.gxx.commons.widget.overlay.OverlayView;

import java.util.List;

import rx.Subscription;

public class GGCommentListOverlay extends OverlayView implements CommentInteractListener, OverlayView.OnChildScrollUpCallback {

    private GMPlainCommentListView commentList;

    private Fragment fragment;
    private String objectId;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Set while the first-page load runs; null or unsubscribed means idle.
     */
    private Subscription fetchSubscription;
    /**
     * Set while a page of comments or replies loads; while it runs, neither the scroll listener
     * nor loadMoreReplies starts another page.
     */
    private Subscription moreSubscription;

    public GGCommentListOverlay(Context context) {
        super(context);
        initView();
    }

    public GGCommentListOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        commentList = new GMPlainCommentListView(getContext());
        addView(commentList);

        // Reuses the layout manager that GMPlainCommentListView created, so canChildScrollUp reads
        // the same scroll state as the list.
        recyclerView = (RecyclerView) commentList.findViewById(R.id.gm_libcomment_rv_comment_list);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // The adapter is swapped before the listener is attached, because
        // setOnCommentInteractListener goes to whichever adapter is current.
        commentList.setAdapter(new GGCommentAdapter());
        commentList.setOnCommentInteractListener(this);
        commentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging starts only when no page is loading, the last item is fully visible and
                // that item is a top-level more item. For example, with 21 items a last completely
                // visible position of 20 reads item 20. A partly visible last item, or -1 when no
                // item is fully visible, does nothing.
                if (moreSubscription == null || moreSubscription.isUnsubscribed()) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    if (lastVisibleItemPosition == layoutManager.getItemCount() - 1) {
                        GMCommentUIData uiData = commentList.getComment(lastVisibleItemPosition);
                        if (uiData instanceof GMCommentMoreUIData) {
                            onLoadMore(uiData);
                        }
                    }
                }
            }
        });

        commentList.setClickable(true);
        // canChildScrollUp below tells the overlay whether the list can still scroll up.
        setOnChildScrollUpCallback(this);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void refresh() {
        // Without an object id there is nothing to request, so refresh does nothing.
        if (!TextUtils.isEmpty(objectId)) {
            fetchComments(true);
        }
    }

    /**
     * Delegate function for handling onActivityResult
     *
     * @param requestCode request code as per the original invocation
     * @param resultCode result code as per the original invocation
     * @param data data with which the activity finished
     * @return true for a reply request, or for an edit request that returned no result; false otherwise
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 798 is the code onReply starts the editor with. A returned comment is inserted and
        // scrolled into view, and the code counts as handled even when the editor was cancelled.
        if (requestCode == 798) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                GMCommentUIData uiData = data.getParcelableExtra("extra_result");
                if (uiData != null) {
                    commentList.revealComment(uiData);
                }
            }
            return true;

        } else if (requestCode == 799) {
            // 799 is the code onEdit starts the editor with.
            if (resultCode != Activity.RESULT_OK || data == null) {
                return true;
            }
            GMCommentUIData uiData = data.getParcelableExtra("extra_result");
            if (uiData != null) {
                commentList.removeComment(uiData);
            }
        }

        return false;
    }

    @Override
    public void onUserClick(GMCommentUIData uiData) {
        openGameProfile(uiData.userId);
    }

    @Override
    public void onReplyUserClick(GMCommentUIData uiData) {
        // Only reply items carry a replyToUserId; other items are ignored.
        if (uiData instanceof GMCommentReplyUIData) {
            GMCommentReplyUIData replyUIData = (GMCommentReplyUIData) uiData;
            openGameProfile(replyUIData.replyToUserId);
        }
    }

    private void openGameProfile(long userId) {
        // A user id of zero or below opens nothing.
        if (userId > 0) {
            int actionColor = getResources().getColor(R.color.com_ixtefen_gamecenter_action_bar_bg_comment);
            // The base address depends on whether the app runs in the test environment; the user
            // id, app language and region are then appended as query parameters.
            String url = AppEnvironment.isTestEnv()
                    ? "http://test.gameprofile.proxy.example/game_profile/"
                    : "http://gameprofile.example/game_profile/";
            url += "?uid=" + userId + "&lang=" + LocaleUtils.getLanguage(getContext()) + "&region=" + RegionUtils.getRegion();
            BasicWebViewActivity.start(getContext(), url, "", actionColor, -1);
        }
    }

    @Override
    public void onReply(GMCommentUIData uiData) {
        // Starting from the fragment sends the result to the fragment. Without one, the context is
        // cast to Activity, so this view must then live in an Activity.
        if (fragment != null) {
            GGCommentEditActivity.startReply(fragment, 798, objectId, uiData);
        } else {
            GGCommentEditActivity.startReply((Activity) getContext(), 798, objectId, uiData);
        }
    }

    @Override
    public void onLikeToggle(final GMCommentUIData uiData) {
        // The state before the request decides both the value sent and, on success, the direction
        // of the change.
        final boolean liked = uiData.liked;
        int like = liked ? 2 : 1;

        subscribe(new LikeCommentRequest(objectId, uiData.commentId, like), new ResponseSubscriber<Void>() {
            @Override
            public void onNext(Void vo) {
                // The item changes only after the server accepts: an unliked comment with 9 likes
                // becomes liked with 10, and its count text is reformatted. On error the item is
                // left as it was.
                uiData.liked = !liked;
                if (uiData.liked) {
                    uiData.likeCount++;
                } else {
                    uiData.likeCount--;
                }
                uiData.likeCountText = CountFormatter.format(uiData.likeCount);

                commentList.updateComment(uiData);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (e instanceof CommentServerException) {
                    showToast(((CommentServerException) e).getErrorMessage(getContext()));
                } else {
                    showToast(R.string.com_ixtefen_gamecenter_network_error);
                }
            }
        }, true);
    }

    @Override
    public void onLoadMore(GMCommentUIData uiData) {
        loadMoreReplies(uiData);
    }

    @Override
    public void onEdit(GMCommentUIData uiData) {
        if (fragment != null) {
            GGCommentEditActivity.startEdit(fragment, 799, objectId, uiData);
        } else {
            GGCommentEditActivity.startEdit((Activity) getContext(), 799, objectId, uiData);
        }
    }

    @Override
    public void onDelete(final GMCommentUIData uiData) {
        // Nothing is deleted unless the user confirms with the positive button.
        new MaterialDialog.Builder(getContext())
                .content(R.string.com_ixtefen_gamecenter_prompt_delete_comment)
                .positiveText(R.string.com_ixtefen_gamecenter_label_delete)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        deleteComment(uiData);
                    }
                })
                .show();
    }

    @Override
    public void onMoreOptions(final GMCommentUIData uiData) {
        ReportDialog reportDialog = new ReportDialog(getContext());
        reportDialog.setOnReasonSelectedListener(new ReportDialog.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(int reason) {
                // The report carries the author's user id and the chosen reason, not the comment
                // id.
                reportComment(uiData.userId, reason);
            }
        });
        reportDialog.show();
    }

    private void reportComment(long userId, int reason) {
        // Progress is shown before the request and hidden in both onNext and onError.
        showProgress(false);

        subscribe(new ReportCommentRequest(objectId, userId, reason), new ResponseSubscriber<Void>() {
            @Override
            public void onNext(Void vo) {
                hideProgress();
                showToast(R.string.com_ixtefen_gamecenter_label_connect_success);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();

                if (e instanceof CommentServerException) {
                    showToast(((CommentServerException) e).getErrorMessage(getContext()));
                } else {
                    showToast(R.string.com_ixtefen_gamecenter_network_error);
                }
            }
        }, true);
    }

    @Override
    public boolean isReplyEnabled(GMCommentUIData uiData) {
        // Returns false for every comment.
        return false;
    }

    private void deleteComment(final GMCommentUIData uiData) {
        showProgress(false);
        subscribe(new DeleteCommentRequest(objectId, uiData.commentId, uiData.userId), new ResponseSubscriber<Void>() {
            @Override
            public void onNext(Void vo) {
                hideProgress();
                commentList.removeComment(uiData);
                // Once the last item is removed, the empty message replaces the list.
                if (commentList.getItemCount() == 0)
                    commentList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_no_comments);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideProgress();

                if (e instanceof CommentServerException) {
                    showToast(((CommentServerException) e).getErrorMessage(getContext()));
                } else {
                    showToast(R.string.com_ixtefen_gamecenter_network_error);
                }
            }
        }, true);
    }

    private void fetchComments(boolean add2cache) {
        // A fetch that is already running makes this call do nothing. Otherwise any page load is
        // cancelled first, so its results are not added to the new list.
        if (fetchSubscription == null || fetchSubscription.isUnsubscribed()) {
            if (moreSubscription != null && !moreSubscription.isUnsubscribed()) {
                moreSubscription.unsubscribe();
            }

            showProgress(true);

            // The add2cache argument goes into the request, while the host's subscribe always
            // receives true.
            fetchSubscription = subscribe(new CommentListRequest(objectId, 0, 20, 2, add2cache), new ResponseSubscriber<List<GMCommentUIData>>() {
                @Override
                public void onNext(List<GMCommentUIData> comments) {
                    commentList.setData(comments);
                    // setData only shows the list for non-empty data, so the empty case is handled
                    // here.
                    if (comments == null || comments.size() == 0) {
                        commentList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_no_comments);
                    } else {
                        commentList.showList();
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Progress is hidden on completion rather than in onNext, and onError hides it
                    // as well.
                    hideProgress();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hideProgress();
                    // On failure the list is replaced by a network error message, and a toast
                    // gives the server's message when there is one.
                    commentList.showEmptyMessage(R.string.com_ixtefen_gamecenter_label_discover_network_error);

                    if (e instanceof CommentServerException) {
                        showToast(((CommentServerException) e).getErrorMessage(getContext()));
                    } else {
                        showToast(R.string.com_ixtefen_gamecenter_network_error);
                    }
                }
            }, true);
        }
    }

    /**
     * The cast in the else branch assumes a GMCommentReplyMoreUIData; its only caller,
     * loadMoreReplies, has already returned for any other type.
     */
    private void collapseMoreItem(GMCommentUIData uiData) {
        if (uiData instanceof GMCommentMoreUIData) {
            ((GMCommentMoreUIData) uiData).loading = false;
        } else {
            ((GMCommentReplyMoreUIData) uiData).loading = false;
        }
        // Redraws the more item with its loading flag cleared.
        commentList.updateComment(uiData);
    }

    private void loadMoreReplies(final GMCommentUIData uiData) {
        // Nothing happens while the first page or another page is loading.
        if (fetchSubscription == null || fetchSubscription.isUnsubscribed()) {
            if (moreSubscription == null || moreSubscription.isUnsubscribed()) {
                final long parentId;
                int offset;

                // A top-level more item uses parent id 0 and a reply more item uses its own parent
                // id; any other type returns without a request.
                if (uiData instanceof GMCommentMoreUIData) {
                    offset = ((GMCommentMoreUIData) uiData).offset;
                    parentId = 0;
                } else if (uiData instanceof GMCommentReplyMoreUIData) {
                    parentId = ((GMCommentReplyMoreUIData) uiData).parentId;
                    offset = ((GMCommentReplyMoreUIData) uiData).offset;
                } else {
                    return;
                }

                ResponseSubscriber<List<GMCommentUIData>> subscriber = new ResponseSubscriber<List<GMCommentUIData>>() {
                    @Override
                    public void onNext(List<GMCommentUIData> comments) {
                        // New items go under parentId, and the more item's hasMore value is passed
                        // along with them.
                        commentList.addReplies(parentId, comments, uiData.hasMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the more item's loading flag is reset and redrawn before the
                        // toast.
                        collapseMoreItem(uiData);

                        if (e instanceof CommentServerException) {
                            showToast(((CommentServerException) e).getErrorMessage(getContext()));
                        } else {
                            showToast(R.string.com_ixtefen_gamecenter_network_error);
                        }
                    }
                };

                // Parent id 0 pages the top-level list from the item's offset; any other id pages
                // that comment's replies.
                if (parentId == 0) {
                    moreSubscription = subscribe(new CommentListRequest(objectId, offset, 20, 2, false), subscriber, true);
                } else {
                    moreSubscription = subscribe(new CommentReplyListRequest(objectId, parentId, offset, 20, uiData.hasMore), subscriber, true);
                }
            }
        }
    }

    private void showToast(String message) {
        // Toasts, progress and requests reach the host only when the context implements
        // CommentHost; otherwise these helpers do nothing.
        if (getContext() instanceof CommentHost) {
            ((CommentHost) getContext()).showToast(message);
        }
    }

    private void showToast(int resId) {
        if (getContext() instanceof CommentHost) {
            ((CommentHost) getContext()).showToast(resId);
        }
    }

    private void showProgress(boolean disableTouch) {
        if (getContext() instanceof CommentHost) {
            ((CommentHost) getContext()).showProgress(disableTouch);
        }
    }

    private void hideProgress() {
        if (getContext() instanceof CommentHost) {
            ((CommentHost) getContext()).hideProgress();
        }
    }

    private <T> Subscription subscribe(Request<T> request, ResponseSubscriber<? super T> subscriber, boolean add2cache) {
        // A fragment that is a RequestHost takes precedence over the context. With neither host,
        // null is returned and the request is not sent, and the null subscription then counts as
        // idle in the guards above.
        if (fragment instanceof RequestHost) {
            return ((RequestHost) fragment).subscribe(request, subscriber, add2cache);
        } else if (getContext() instanceof CommentHost) {
            return ((CommentHost) getContext()).subscribe(request, subscriber, add2cache);
        }
        return null;
    }

    @Override
    public boolean canChildScrollUp(OverlayView parent, View child) {
        // True once the first visible position is past 0; an empty list gives -1 and so false.
        return layoutManager.findFirstVisibleItemPosition() > 0;
    }
}
