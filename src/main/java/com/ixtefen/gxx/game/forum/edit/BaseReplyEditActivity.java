package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.comment.lib.ui.GMEditText;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;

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
        return new BaseToolbarView(this) {
            @Override
            protected View createContentView(Context context) {
                return LayoutInflater.from(context).inflate(R.layout.com_ixtefen_gamecenter_forum_reply_edit, null);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
        ParentPostEditUIData parent = replyEditData == null ? null : replyEditData.parentPost;
        if (parent != null) {
            authorView.setText(parent.username);
            contentView.setText(parent.content);
        }
        if (replyEditData != null) {
            editText.setText(replyEditData.content);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSend();
            }
        });
        updateSend();
    }

    private void updateSend() {
        int length = editText.getText().toString().trim().length();
        ForumEditorActivity.showCount(textCountView, editText.length());
        sendButton.setEnabled(length > 0 && editText.length() <= ForumEditorActivity.MAX_LENGTH);
    }

    void onRootClick() {
        finish();
    }

    void onTagClick() {
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), "#");
    }

    void onSendClick() {
        if (!sendButton.isEnabled()) {
            return;
        }
        ReplyEditUIData.ReplyEditBuilder builder = replyEditData == null ? new ReplyEditUIData.ReplyEditBuilder()
                : new ReplyEditUIData.ReplyEditBuilder(replyEditData);
        builder.setContent(editText.getText().toString());
        setResult(Activity.RESULT_OK, new Intent().putExtra("EXTRA_FORUM_ID", forumId).putExtra("EXTRA_THREAD_ID", threadId)
                .putExtra("EXTRA_REPLY_EDIT_DATA", builder.build()));
        finish();
    }
}
