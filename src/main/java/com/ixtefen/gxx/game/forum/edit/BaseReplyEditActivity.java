/*
 * Quick-reply screen: it shows the post being answered and one text field, and keeps the send
 * button's enabled state in step with the text. Sending builds the reply data from the existing
 * edit data plus the new text and returns it with the forum and thread ids. Unlike the full
 * editors, it uploads nothing and sends nothing itself, so the caller must deliver the reply. The
 * fields must be bound by the time super.onCreate returns, since they are used right after it.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.comment.lib.ui.GMEditText;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.forum.ForumViews;

/**
 * The quick reply: the post answered (author and text) over a one-field editor. Sending returns
 * the reply ("EXTRA_REPLY_EDIT_DATA") with its forum and thread; a tap beside the panel leaves.
 */
public abstract class BaseReplyEditActivity extends BaseGarenaActivity {
    ImageView authorAvatarView;
    TextView authorView;
    TextView contentView;
    GMEditText editText;
    ImageView tagButton;
    TextView textCountView;
    TextView sendButton;
    long forumId;
    long threadId;
    ReplyEditUIData replyEditData;

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return ForumViews.rootView(this, R.layout.com_ixtefen_gamecenter_forum_reply_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
        // With no edit data there is no parent, and the author and text views keep their layout
        // defaults.
        ParentPostEditUIData parent = replyEditData == null ? null : replyEditData.parentPost;
        if (parent != null) {
            authorView.setText(parent.username);
            contentView.setText(parent.content);
        }
        if (replyEditData != null) {
            editText.setText(replyEditData.content);
        }
        // The watcher is added after the text is set, so the first state comes from the explicit
        // updateSend call below.
        editText.addTextChangedListener(new ForumViews.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSend();
            }
        });
        updateSend();
    }

    private void updateSend() {
        // Emptiness is judged on the trimmed text, but the limit on the full length. So 5001
        // characters that include spaces are still refused, and an entry of only spaces is refused
        // too.
        int length = editText.getText().toString().trim().length();
        ForumEditorActivity.showCount(textCountView, editText.length());
        sendButton.setEnabled(length > 0 && editText.length() <= ForumEditorActivity.MAX_LENGTH);
    }

    void onRootClick() {
        finish();
    }

    void onTagClick() {
        // getSelectionStart can be -1 when there is no cursor, so the insert falls back to
        // position 0.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "#");
    }

    void onSendClick() {
        // Guards against a tap while disabled, using the same rule that updateSend keeps.
        if (!sendButton.isEnabled()) {
            return;
        }
        ReplyEditUIData.ReplyEditBuilder builder = replyEditData == null ? new ReplyEditUIData.ReplyEditBuilder()
                : new ReplyEditUIData.ReplyEditBuilder(replyEditData);
        builder.setContent(editText.getText().toString());
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_FORUM_ID", forumId).putExtra("EXTRA_THREAD_ID", threadId)
                .putExtra("EXTRA_REPLY_EDIT_DATA", builder.build()));
        // Finishing right after setResult hands the reply to the caller at once.
        finish();
    }
}
