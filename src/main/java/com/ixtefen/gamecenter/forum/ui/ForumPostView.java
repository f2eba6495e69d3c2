/*
 * Runs the post editor. createContentView finds the fields and wires the watchers and buttons, and
 * the constructor then fills the fields from the intent, so they must already be set when super
 * returns. onInit sets the caption, the reply preview, the post button and the image result
 * handler. Every change to the title or text recomputes whether posting is allowed, for the
 * button, the light activity's flag and the menu. Posting saves a ThreadData with the images off
 * the main thread and returns the saved thread. The posting flag blocks a second post and Back
 * until an error.
 */
package com.ixtefen.gamecenter.forum.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.forum.R;
import com.ixtefen.gamecenter.manager.notice.ErrorReporter;
import com.ixtefen.gamecenter.ui.base.BBBaseActionView;
import com.ixtefen.gamecenter.ui.base.BBBaseActivity;
import com.ixtefen.gamecenter.ui.base.ChatActivityListener;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.rx.RxSchedulers;
import com.ixtefen.gxx.game.forum.ForumViews;
import com.ixtefen.gxx.base.request.RequestContext;
import com.ixtefen.gxx.game.forum.ForumImages;
import com.ixtefen.gxx.game.forum.ForumThreadRequest;
import com.ixtefen.gxx.game.forum.edit.ForumEditorView;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The forum post editor: a title and a text with images, posted as a thread of the forum the page
 * named ("forum_id"), or saved over the thread it named ("thread_id"). Posting is possible once
 * both title and text are there. The result (RESULT_OK) gives the page the thread as saved
 * ("post_result", JSON), its attachments ("post_data"), the reply it was written to
 * ("reply_content") and the id of a new thread ("thread_id", an int, as the game portal's page
 * reads it). Leaving with text asks first.
 */
public class ForumPostView extends BBBaseActionView implements MenuItem.OnMenuItemClickListener {
    /**
     * Cap on images per post; addImages asks the picker only for the room that is left.
     */
    static final int MAX_IMAGES = 9;
    /**
     * Request code under which onInit registers the handler that adds picked images.
     */
    private static final int REQUEST_IMAGES = 0x4346;
    private final BBBaseActivity owner;
    /**
     * 0 when the intent named no forum.
     */
    private final long forumId;
    /**
     * 0 means a new thread; any other value edits that thread and gives the edit caption.
     */
    private final long threadId;
    /**
     * Null when no reply text was passed, which keeps the reply preview hidden.
     */
    private final String replyContent;
    EditText titleEdit;
    ForumEditorView editorView;
    View postButton;
    /**
     * True from sending until an error arrives; it blocks posting again and makes Back do nothing.
     */
    private boolean posting;

    public ForumPostView(Context context, BBBaseActivity owner) {
        super(context);
        this.owner = owner;
        Intent intent = owner.getIntent();
        forumId = intent.getLongExtra("forum_id", 0);
        threadId = intent.getLongExtra("thread_id", 0);
        replyContent = intent.getStringExtra("reply_content");
        // Setting the title fires the watcher; the explicit update below computes the state once
        // either way.
        titleEdit.setText(intent.getStringExtra("title"));
        editorView.setContent(intent.getStringExtra("content"));
        updatePostEnabled();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_forum_post;
    }

    @Override
    protected View createContentView(Context context) {
        View content = super.createContentView(context);
        titleEdit = (EditText) content.findViewById(R.id.edit_title);
        editorView = (ForumEditorView) content.findViewById(R.id.editor_view);
        postButton = content.findViewById(R.id.btn_post);
        TextView reply = (TextView) content.findViewById(R.id.text_reply);
        // Hidden until onInit knows whether any reply text was passed.
        reply.setVisibility(View.GONE);
        TextWatcher watcher = new ForumViews.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updatePostEnabled();
            }
        };
        titleEdit.addTextChangedListener(watcher);
        // One watcher serves both fields, since a change to either one can change whether posting
        // is allowed.
        editorView.addTextChangedListener(watcher);
        content.findViewById(R.id.btn_add_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addImages();
            }
        });
        postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                post();
            }
        });
        return content;
    }

    @Override
    public void onInit() {
        // The caption depends only on whether a thread id was passed.
        setCaption(threadId == 0 ? R.string.com_ixtefen_gamecenter_forum_title_new_post : R.string.com_ixtefen_gamecenter_forum_title_edit_post);
        if (!TextUtils.isEmpty(replyContent)) {
            TextView reply = (TextView) contentView.findViewById(R.id.text_reply);
            reply.setText(replyContent);
            reply.setVisibility(View.VISIBLE);
        }
        postButton.setVisibility(hasPostButton() ? View.VISIBLE : View.GONE);
        // Picked images come back through the owner under REQUEST_IMAGES. Each image is added to
        // the editor, and a cancel adds nothing.
        registerCommand(REQUEST_IMAGES, new ChatActivityListener() {
            @Override
            public void handleResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    for (String image : ForumImages.picked(data)) {
                        editorView.addImage(image);
                    }
                }
            }
        });
    }

    /** The light editor posts from its menu; the dark one has a button of its own. */
    protected boolean hasPostButton() {
        return false;
    }

    final boolean isPostEnabled() {
        // Both the title and the text are trimmed, so whitespace alone never enables posting, and
        // images alone are not enough.
        return !posting && titleEdit.getText().toString().trim().length() > 0 && editorView.getContent().trim().length() > 0;
    }

    private void updatePostEnabled() {
        // Skips the update while either field is still null.
        if (titleEdit == null || editorView == null) {
            return;
        }
        boolean enabled = isPostEnabled();
        postButton.setEnabled(enabled);
        // Only the light editor's activity keeps a postEnabled flag; the dark one relies on the
        // button alone.
        if (owner instanceof GGForumPostActivity) {
            ((GGForumPostActivity) owner).postEnabled = enabled;
        }
        owner.supportInvalidateOptionsMenu();
    }

    private void addImages() {
        // With 9 allowed and 4 already in the text, the picker is asked for at most 5. At 9 or
        // more, nothing opens.
        int room = MAX_IMAGES - editorView.getImages().size();
        if (room > 0) {
            owner.startActivityForResult(ForumImages.pickIntent(owner, room), REQUEST_IMAGES);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_post) {
            post();
            return true;
        }
        return false;
    }

    @Override
    public void onOptionsItemSelected(MenuItem menuItem) {
        onMenuItemClick(menuItem);
    }

    final void post() {
        if (!isPostEnabled()) {
            return;
        }
        // Set before the request, so the button, the menu and Back all see it at once.
        posting = true;
        updatePostEnabled();
        showLoading("", false);
        final ThreadData thread = new ThreadData();
        // the page names threads by long ids, the forum service by int
        thread.thread_id = (int) threadId;
        thread.forum_id = forumId;
        // Only the title is trimmed; the content is sent as the editor gives it, once it has been
        // checked as not blank.
        thread.title = titleEdit.getText().toString().trim();
        thread.content = editorView.getContent();
        // The request runs on the io scheduler and its answer arrives on the main thread, where
        // the subscriber touches the UI.
        new ForumThreadRequest(thread, editorView.getImages(), null, null, AppState.getInstance().getSessionKey())
                .execute(RequestContext.app()).subscribeOn(Schedulers.io()).observeOn(RxSchedulers.mainThread)
                .subscribe(new Subscriber<ThreadData>() {
                    @Override
                    public void onNext(ThreadData saved) {
                        dismissLoading();
                        // thread_id comes from the saved thread, so a new thread reports its new
                        // id and an edit reports its existing id.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("post_result", new Gson().toJson(saved))
                                .putExtra("post_data", saved.attachments).putExtra("reply_content", replyContent)
                                .putExtra("thread_id", saved.thread_id));
                        finishActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoading();
                        // Clearing the flag and recomputing re-enables posting for a retry with
                        // the same text.
                        posting = false;
                        updatePostEnabled();
                        ErrorReporter.getInstance().showError(R.string.com_ixtefen_gamecenter_forum_send_failed);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    public void handleBackPressed() {
        // Back is ignored while a post is being sent.
        if (posting) {
            return;
        }
        // These checks are not trimmed, so a title of only spaces still counts as content and
        // triggers the question before leaving, unlike in isPostEnabled.
        if (titleEdit.length() == 0 && editorView.getContent().length() == 0 && editorView.getImages().isEmpty()) {
            finishActivity();
            return;
        }
        new AlertDialog.Builder(getContext()).setMessage(R.string.com_ixtefen_gamecenter_forum_discard_post)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming leaves without calling setResult, so the caller sees the
                        // default cancelled result.
                        finishActivity();
                    }
                }).show();
    }
}
