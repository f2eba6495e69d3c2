/*
 * Screen for writing a new comment or reply on an object, or for editing an existing comment.
 * onCreate fixes the mode by whether an edit comment was passed, and the mode decides the title,
 * the starting editor text and the send button label. onSend shows a loading indicator, then posts
 * or edits the text in a background task whose callback runs on the UI thread. finish is
 * overridden so that leaving with unsaved text asks for confirmation first. Paths that need no
 * prompt call super.finish directly.
 */
package com.ixtefen.gamecenter.ui.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.logging.core.Logger;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentReplyUIData;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.ui.GMCommentEditorView;
import com.ixtefen.android.gm.libcomment.ui.OnSendListener;
import com.ixtefen.gamecenter.R;
import com.ixtefen.gamecenter.ui.base.BBBaseActionActivity;

import bolts.Task;

public class GGCommentEditActivity extends BBBaseActionActivity implements OnSendListener {
    private static final String EXTRA_OBJECT_ID = "extra_object_id";
    private static final String EXTRA_REPLY_COMMENT = "extra_reply_comment";
    private static final String EXTRA_EDIT_COMMENT = "extra_edit_comment";
    private static final int MODE_CREATE = 1;
    private static final int MODE_EDIT = 2;
    String objectId;
    GMCommentEditorView editorView;
    GMCommentUIData replyComment;
    GMCommentUIData editComment;

    private int mode = MODE_CREATE;

    /**
     * Launches in create mode for a reply. The fixed request code 798 is the one
     * GGCommentListActivity.onActivityResult treats as a finished reply. A null replyData gives a
     * plain new comment.
     */
    public static void startReply(Activity context, int reqCode, String objectId, GMCommentUIData replyData) {
        Intent intent = new Intent(context, GGCommentEditActivity.class);
        intent.putExtra(EXTRA_OBJECT_ID, objectId);
        intent.putExtra(EXTRA_REPLY_COMMENT, replyData);
        context.startActivityForResult(intent, 798);
    }

    /**
     * Launches in edit mode with request code 799, which GGCommentListActivity.onActivityResult
     * treats as a finished edit.
     */
    public static void startEdit(Activity context, int reqCode, String objectId, GMCommentUIData editData) {
        Intent intent = new Intent(context, GGCommentEditActivity.class);
        intent.putExtra(EXTRA_OBJECT_ID, objectId);
        intent.putExtra(EXTRA_EDIT_COMMENT, editData);
        context.startActivityForResult(intent, 799);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the base activity is built with it.
        setTheme(R.style.BaseToolBarDark);
        super.onCreate(savedInstanceState);

        this.objectId = getIntent().getStringExtra(EXTRA_OBJECT_ID);
        this.replyComment = getIntent().getParcelableExtra(EXTRA_REPLY_COMMENT);
        this.editComment = getIntent().getParcelableExtra(EXTRA_EDIT_COMMENT);
        // An edit comment always wins: if both extras are set, the reply extra is not used.
        if (this.editComment != null) {
            mode = MODE_EDIT;
            Logger.info("edit comment %d for object %s", this.editComment.id, this.objectId);
        } else {
            Logger.info("create new comment for object %s", this.objectId);
        }

        // editorView is used from here on, so it must be assigned while this content view is
        // built.
        setContentView(new CommentEditContentView(this, this));

        if (mode == MODE_EDIT) {
            setTitle(R.string.com_ixtefen_gamecenter_label_edit_comment);
        } else {
            setTitle(R.string.com_ixtefen_gamecenter_title_create_comment);
        }

        if (mode == MODE_EDIT) {
            if ((this.editComment instanceof GMCommentReplyUIData)) {
                GMCommentReplyUIData replyEditComment = (GMCommentReplyUIData) this.editComment;
                // A reply being edited shows its recipient only when replyToUserId is nonzero.
                if (replyEditComment.replyToUserId != 0) {
                    this.editorView.setReplyRecipient(replyEditComment.replyToUserName);
                }
            }
            // In edit mode, content holds the original text and is compared with the editor
            // content later.
            this.editorView.setContent(this.editComment.content);
            this.editorView.setSendButtonText(R.string.com_ixtefen_gamecenter_label_save);
        } else {  // create, possibly as a reply
            // Only a reply-type target names a recipient, and it is that comment's sender. A plain
            // comment or null gives an unaddressed new comment.
            if ((this.replyComment instanceof GMCommentReplyUIData)) {
                GMCommentReplyUIData replyComment = (GMCommentReplyUIData) this.replyComment;
                this.editorView.setReplyRecipient(replyComment.senderName);
            }
        }

        this.editorView.setOnSendListener(this);
    }

    @Override
    public final void onSend(String comment) {
        // Identical non-empty text closes without a request. Empty text, or any change, goes on to
        // EditCommentTask.
        if (mode == MODE_EDIT) {
            // unchanged content, just dismiss.
            if (!TextUtils.isEmpty(comment)) {
                if (comment.equals(this.editComment.content)) {
                    // Calls super.finish directly, going around the discard check in this class's
                    // finish.
                    super.finish();
                    return;
                }
            }

            showLoading("", false);
            Task.callInBackground(new EditCommentTask(this, comment)).continueWith(new EditCommentCallback(this, comment), Task.UI_THREAD_EXECUTOR, null);
        } else {
            showLoading("", false);
            Task.callInBackground(new PostCommentTask(this, comment)).continueWith(new PostCommentCallback(this), Task.UI_THREAD_EXECUTOR, null);
        }
    }

    @Override
    public void finish() {
        // Take edit mode with original "hi": editor text "hi" closes at once, "hello" shows the
        // discard dialog, and empty text closes without asking. In create mode any non-empty text
        // asks.
        String content = this.editorView.getContent();
        if (TextUtils.isEmpty(content)) {
            super.finish();
            return;
        }

        // editComment is null in create mode
        if (mode == MODE_EDIT && editComment != null && editComment.content != null && editComment.content.equals(content)) {
            super.finish();
            return;
        }

        //show confirm dialog if there is content in edit text and content is different from the original;
        new MaterialDialog.Builder(this)
                .content(R.string.com_ixtefen_gamecenter_forum_discard_comment)
                .positiveText(R.string.com_ixtefen_gamecenter_label_yes)
                .negativeText(R.string.com_ixtefen_gamecenter_label_cancel)
                .callback(new DiscardCommentCallback(this)).show();
    }
}
