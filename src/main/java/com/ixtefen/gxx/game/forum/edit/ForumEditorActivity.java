/*
 * Base for the thread and post editors. It shares their text editor, the character count, the
 * buttons that add images, links, YouTube links and tags, and the checks before sending. A
 * subclass supplies the layout and send(), and must call initViews after its views are bound.
 * onSendClick runs the length check and then calls send(), which uploads through uploadImages or
 * its own request. It ends with finishWith on success or showError on failure, and both hide the
 * loading indicator.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.forum.ForumViews;
import com.ixtefen.gxx.game.forum.ForumImageUploadRequest;
import com.ixtefen.gxx.game.forum.ForumImages;
import com.ixtefen.gxx.game.forum.ForumLinkDialog;

import rx.Subscriber;

/**
 * What the thread and post editors share: the editor with its count, the album, link, YouTube and
 * tag buttons, and sending. Sending is refused while the text is empty or too long.
 */
abstract class ForumEditorActivity extends BaseGarenaActivity {
    /**
     * The same limit colours the count and blocks sending, and the quick reply uses it too.
     */
    static final int MAX_LENGTH = 5000;
    /**
     * Caps the images per post: the album picker is only asked for what is left.
     */
    static final int MAX_IMAGES = 9;
    /**
     * Marks album results in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 1;

    ScrollView scrollView;
    ForumEditorView editorView;
    ImageView albumButton;
    ImageView youtubeLinkButton;
    ImageView linkButton;
    ImageView tagButton;
    View sendButton;
    TextView textCountView;
    long forumId;

    abstract int getLayoutId();

    abstract void send();

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return ForumViews.rootView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
    }

    /**
     * Also shows the count once at start, so it is right before any typing.
     */
    void initViews() {
        editorView.addTextChangedListener(new ForumViews.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        updateCount();
    }

    void updateCount() {
        showCount(textCountView, editorView.getContent().length());
    }

    /** "length/limit", red past the limit. */
    static void showCount(TextView view, int length) {
        view.setText(length + "/" + MAX_LENGTH);
        view.setTextColor(length > MAX_LENGTH ? 0xFFE53935 : 0xFF9E9E9E);
    }

    static String sessionKey() {
        return AppState.getInstance().getSessionKey();
    }

    void onAlbumClick() {
        // For example, 7 images already attached leaves room for 2, so the picker is asked for at
        // most 2. At 9 or more it is not opened.
        int room = MAX_IMAGES - editorView.getImages().size();
        if (room <= 0) {
            showMessage(R.string.com_ixtefen_gamecenter_forum_too_many_images);
            return;
        }
        startActivityForResult(ForumImages.pickIntent(this, room), REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are added after any already attached. A cancelled pick adds nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            for (String image : ForumImages.picked(data)) {
                editorView.addImage(image);
            }
        }
    }

    void onLinkClick() {
        ForumLinkDialog.ask(this, R.string.com_ixtefen_gamecenter_forum_add_link, false, new ForumLinkDialog.Callback() {
            @Override
            public void onLink(String url) {
                // Links are inserted into the text at the cursor with a newline after them, not
                // kept as attachments.
                editorView.insertText(url + "\n");
            }
        });
    }

    void onYoutubeLinkClick() {
        ForumLinkDialog.ask(this, R.string.com_ixtefen_gamecenter_forum_add_youtube, true, new ForumLinkDialog.Callback() {
            @Override
            public void onLink(String url) {
                editorView.insertText(url + "\n");
            }
        });
    }

    /** Starts a tag (#word) where the cursor is. */
    void onTagClick() {
        editorView.insertText("#");
    }

    void onSendClick() {
        // Measured after trimming, so text of only spaces counts as empty and leading or trailing
        // spaces do not count toward the limit.
        int length = editorView.getContent().trim().length();
        if (length == 0 || length > MAX_LENGTH) {
            showMessage(length == 0 ? R.string.com_ixtefen_gamecenter_forum_empty_content : R.string.com_ixtefen_gamecenter_forum_content_too_long);
            return;
        }
        send();
    }

    /** Uploads the editor's images, then hands their addresses to the subscriber. */
    void uploadImages(Subscriber<?> subscriber) {
        // The loading indicator is shown before the request. The subscriber must reach finishWith
        // or showError for it to be hidden.
        showLoading(false);
        execute(new ForumImageUploadRequest(editorView.getImages(), sessionKey()), subscriber);
    }

    /**
     * Hides the loading indicator before handing the result back and closing.
     */
    void finishWith(Intent result) {
        hideLoading();
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Every failure shows the same message, whatever the error.
     */
    void showError(Throwable error) {
        hideLoading();
        showMessage(R.string.com_ixtefen_gamecenter_forum_send_failed);
    }
}
