/*
 * Thread editor: title, optional category, and text with images, saved through ForumThreadRequest
 * as a new thread or as the thread named in threadEditData. A success clears the forum's draft and
 * returns the saved id. Going back without a successful send stores the current title, text and
 * images as the draft, and the menu's draft item, shown only while a draft exists, loads it back.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.game.forum.ForumDrafts;
import com.ixtefen.gxx.game.forum.ForumThreadRequest;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;
import com.ixtefen.gxx.protocol.gson.forum.ThreadDraftData;

/**
 * The thread editor: a category, the title and the text with images, saved through the forum
 * service (a new thread, or the thread of the edit data). The screen returns the thread's id
 * ("thread_id"). Left unsent, the thread stays as the forum's draft, which the menu brings back.
 */
public abstract class BaseThreadEditActivity extends ForumEditorActivity {
    EditText titleEdit;
    TextView categoryButton;
    MenuItem draftMenuItem;
    ThreadEditUIData threadEditData;
    private String category;
    /**
     * Set only after a successful save, so onBackPressed does not store a draft of a thread
     * already sent.
     */
    private boolean sent;

    @Override
    int getLayoutId() {
        return R.layout.com_ixtefen_gamecenter_forum_thread_edit;
    }

    @Override
    void initViews() {
        super.initViews();
        if (threadEditData != null) {
            titleEdit.setText(threadEditData.title);
            editorView.setContent(threadEditData.content);
            editorView.setAttachments(threadEditData.attachments);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (draftMenuItem != null) {
            // The menu item can still be null, so it is checked first. It is shown only while a
            // draft for this forum exists.
            draftMenuItem.setVisible(ForumDrafts.load(this, forumId) != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    void onCategoryClick() {
        final String[] categories = getResources().getStringArray(R.array.com_ixtefen_gamecenter_forum_categories);
        new AlertDialog.Builder(this).setItems(categories, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen name is kept only here and in the button text, and it is used as a
                // title prefix when sending.
                category = categories[which];
                categoryButton.setText(category);
            }
        }).show();
    }

    /**
     * Loading a draft replaces the title and text and clears the current images before adding the
     * draft's images. With no draft, nothing changes.
     */
    void onImportDraftClick() {
        ThreadDraftData draft = ForumDrafts.load(this, forumId);
        if (draft != null) {
            titleEdit.setText(draft.title);
            editorView.setContent(draft.content);
            editorView.setAttachments(null);
            if (draft.images != null) {
                for (String image : draft.images) {
                    editorView.addImage(image);
                }
            }
        }
    }

    @Override
    void send() {
        String title = titleEdit.getText().toString().trim();
        // Checked after onSendClick's text check, so a thread needs both a title and a body.
        if (title.length() == 0) {
            showMessage(R.string.com_ixtefen_gamecenter_forum_empty_title);
            return;
        }
        ThreadData thread = new ThreadData();
        // the screens carry thread ids as long, the forum service as int
        thread.thread_id = threadEditData == null ? 0 : (int) threadEditData.threadId;
        thread.forum_id = forumId;
        // For example, category "Help" and title "Crash" give "[Help] Crash". With no category
        // picked, the trimmed title goes as it is.
        thread.title = category == null ? title : "[" + category + "] " + title;
        thread.content = editorView.getContent();
        showLoading(false);
        // Null link and videos become empty lists in the request, so only the images are attached.
        execute(new ForumThreadRequest(thread, editorView.getImages(), null, null, sessionKey()), new SimpleSubscriber() {
            @Override
            public void onNext(Object saved) {
                sent = true;
                ForumDrafts.remove(BaseThreadEditActivity.this, forumId);
                // The id comes from the saved thread, so for a new thread it is the one the
                // service assigned.
                finishWith(new Intent().putExtra("thread_id", ((ThreadData) saved).thread_id));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError(e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Lengths are untrimmed here, so a title made only of spaces still makes a draft.
        if (!sent && (titleEdit.length() > 0 || editorView.getContent().length() > 0)) {
            ForumDrafts.save(this, forumId, titleEdit.getText().toString(), editorView.getContent(), editorView.getImages(), null);
        }
        super.onBackPressed();
    }
}
