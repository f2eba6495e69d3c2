/*
 * Edits a post's text and images, showing the post it replies to when the edit data has a parent.
 * On send, the images are uploaded first. The subscriber then rebuilds the edit data with the
 * editor's text and the returned addresses as image attachments, and finishes with the forum id,
 * thread id and that data. Subclasses must set postEditData, threadId and the view fields before
 * initViews runs.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.request.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The post editor: the text with images, under the post it answers (when the edit data names
 * one). Sending uploads the images and returns the post ("EXTRA_POST_EDIT_DATA", with the
 * images' addresses at the forum service) with its forum and thread.
 */
public abstract class BasePostEditActivity extends ForumEditorActivity {
    LinearLayout parentPostLayout;
    TextView parentAuthorView;
    TextView parentContentView;
    long threadId;
    PostEditUIData postEditData;

    @Override
    int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_forum_post_edit;
    }

    @Override
    void initViews() {
        super.initViews();
        // A missing edit data counts as no parent, so the reply-to block is hidden.
        ParentPostEditUIData parent = postEditData == null ? null : postEditData.parentPost;
        parentPostLayout.setVisibility(parent == null ? View.GONE : View.VISIBLE);
        if (parent != null) {
            parentAuthorView.setText(parent.username);
            parentContentView.setText(parent.content);
        }
        if (postEditData != null) {
            editorView.setContent(postEditData.content);
            editorView.setAttachments(postEditData.attachments);
        }
    }

    @Override
    void send() {
        // onSendClick has already rejected empty or overlong text before this runs.
        uploadImages(new SimpleSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object imageUrls) {
                List<AttachmentUIData> attachments = new ArrayList<AttachmentUIData>();
                // Each uploaded address becomes an image attachment, in upload order. These
                // replace any attachments the old edit data had.
                for (String url : (List<String>) imageUrls) {
                    attachments.add(new ImageAttachmentUIData(url));
                }
                // Starting from the old edit data keeps its other fields, such as the parent post,
                // and only content and attachments are overwritten.
                PostEditUIData.PostEditBuilder builder = postEditData == null ? new PostEditUIData.PostEditBuilder()
                        : new PostEditUIData.PostEditBuilder(postEditData);
                builder.setContent(editorView.getContent());
                builder.setAttachments(attachments);
                finishWith(new Intent().putExtra("EXTRA_FORUM_ID", forumId).putExtra("EXTRA_THREAD_ID", threadId)
                        .putExtra("EXTRA_POST_EDIT_DATA", builder.build()));
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the loading indicator is hidden and the
                // failure message shown.
                super.onError(e);
                showError(e);
            }
        });
    }
}
