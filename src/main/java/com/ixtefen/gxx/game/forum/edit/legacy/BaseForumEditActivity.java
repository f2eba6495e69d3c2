/*
 * Holds the editing state of a forum thread: image paths in slot order, an optional link and at
 * most one video URL. Every change to that state is followed by the matching show method, so the
 * views always mirror it. initViews seeds the state from threadEditData and then wires the
 * listeners, so the view fields and threadEditData must be set before it runs. Picked, captured
 * and edited images come back through onActivityResult, keyed by request code. Sending validates
 * the text, posts everything through ForumThreadRequest, clears the draft and finishes with the
 * saved id. Backing out unsent stores title, content, images and link (not videos) as the forum's
 * draft, which importDraft reads back.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.AppState;
import com.ixtefen.gamecenter.image.ImageLoader;
import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.BaseGarenaActivity;
import com.ixtefen.gxx.base.request.SimpleSubscriber;
import com.ixtefen.gxx.commons.util.Dimens;
import com.ixtefen.gxx.commons.widget.toolbar.BaseToolbarView;
import com.ixtefen.gxx.game.forum.ForumViews;
import com.ixtefen.gxx.game.forum.ForumDrafts;
import com.ixtefen.gxx.game.forum.ForumImages;
import com.ixtefen.gxx.game.forum.ForumLinkDialog;
import com.ixtefen.gxx.game.forum.ForumThreadRequest;
import com.ixtefen.gxx.protocol.gson.forum.ThreadData;
import com.ixtefen.gxx.protocol.gson.forum.ThreadDraftData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Creating (or editing) a thread with up to three images (album or camera; a tap on one edits it,
 * a tap beside them lists them), a link and a video, saved through the forum service. The screen
 * returns the thread's id ("thread_id"). Left unsent, the thread stays as the forum's draft.
 */
public abstract class BaseForumEditActivity extends BaseGarenaActivity implements GameForumCreateVideoPreviewView.OnInteractListener {
    /**
     * Matches the three image slots; showImages and onActivityResult both depend on it.
     */
    static final int MAX_IMAGES = 3;
    /**
     * onSendClick checks this against the trimmed content, while the counter shows the untrimmed
     * length.
     */
    static final int MAX_LENGTH = 5000;
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_LIST = 3;
    /**
     * An edit request is this base plus the slot index, so slots 0 to 2 use 10, 11 and 12. The
     * other codes stay below 10 so the ranges never overlap.
     */
    private static final int REQUEST_EDIT_IMAGE = 10;

    ImageView btnAlbum;
    ImageView btnCamera;
    ImageView btnVideo;
    ImageView btnLink;
    View btnSend;
    View layoutLink;
    View btnRemoveLink;
    EditText editTitle;
    EditText editContent;
    TextView textLink;
    ImageView imageLeft;
    ImageView imageRightTop;
    ImageView imageRightBottom;
    TextView textCount;
    View layoutImages;
    GameForumCreateVideoPreviewView videoPreviewView;
    MenuItem importDraftItem;
    /**
     * Keys the stored draft, so every forum keeps its own draft.
     */
    long forumId;
    /**
     * When null, onSendClick falls back to the app's session key.
     */
    String sessionKey;
    ThreadEditUIDataV1 threadEditData;

    /**
     * Index i is drawn in slot i, and an edit result replaces the entry at the same index.
     */
    final ArrayList<String> images = new ArrayList<String>();
    String link;
    /**
     * onVideoClick clears the list before adding, so it holds at most one URL, and showVideo reads
     * only the first.
     */
    final List<String> videos = new ArrayList<String>();
    /**
     * Set only after a successful save, so backing out of a finished post never writes a draft.
     */
    private boolean sent;

    @Override
    protected BaseToolbarView createRootView(Bundle savedInstanceState) {
        return ForumViews.rootView(this, R.layout.com_ixtefen_gamecenter_forum_create_thread);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackEnabled(true);
        // The preview's playback state is written by saveState in onSaveInstanceState and read
        // back here after recreation.
        videoPreviewView.restoreState(savedInstanceState);
    }

    void initViews() {
        // A null value means a new thread. addAll appends to the lists, so calling this twice
        // would duplicate the images and videos.
        if (threadEditData != null) {
            editTitle.setText(threadEditData.title);
            editContent.setText(threadEditData.content);
            link = threadEditData.link;
            if (threadEditData.images != null) {
                images.addAll(threadEditData.images);
            }
            if (threadEditData.videos != null) {
                videos.addAll(threadEditData.videos);
            }
        }
        editContent.addTextChangedListener(new ForumViews.AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        ImageView[] slots = {imageLeft, imageRightTop, imageRightBottom};
        for (int i = 0; i < slots.length; i++) {
            // Each listener captures its own final copy of the index, so a tap on slot 1 edits
            // images[1].
            final int index = i;
            slots[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    editImage(index);
                }
            });
        }
        videoPreviewView.setOnInteractListener(this);
        // Runs after seeding so the screen shows the loaded thread straight away.
        showCount();
        showLink();
        showImages();
        showVideo();
    }

    private void showCount() {
        // Counts the raw length including spaces, for example "12/5000".
        textCount.setText(editContent.length() + "/" + MAX_LENGTH);
    }

    private void showLink() {
        // Null and empty links both hide the link row.
        layoutLink.setVisibility(link == null || link.length() == 0 ? View.GONE : View.VISIBLE);
        textLink.setText(link);
    }

    void showImages() {
        ImageView[] slots = {imageLeft, imageRightTop, imageRightBottom};
        // Thumbnails are decoded for a 120dp box in both directions.
        int size = Dimens.dpToPx(120);
        for (int i = 0; i < slots.length; i++) {
            // Slots beyond the list are hidden and cleared. With two images, slots 0 and 1 show
            // and slot 2 is gone.
            slots[i].setVisibility(i < images.size() ? View.VISIBLE : View.GONE);
            slots[i].setImageBitmap(i < images.size() ? ImageLoader.decode(images.get(i), size, size) : null);
        }
        layoutImages.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        // Album and camera are turned off once three images are present; the list screen stays
        // reachable.
        btnAlbum.setEnabled(images.size() < MAX_IMAGES);
        btnCamera.setEnabled(images.size() < MAX_IMAGES);
    }

    private void showVideo() {
        videoPreviewView.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
        videoPreviewView.setVideo(videos.isEmpty() ? null : videos.get(0));
    }

    void onImagesClick() {
        // onActivityResult has no branch for REQUEST_LIST, so coming back from the list only
        // redraws the images.
        GameForumImageListActivity_.intentBuilder(this).setImages(images).startForResult(REQUEST_LIST);
    }

    private void editImage(int index) {
        GameForumEditImageActivity_.intentBuilder(this).setImageUrl(images.get(index)).startForResult(REQUEST_EDIT_IMAGE + index);
    }

    void onAlbumClick() {
        // Asks the picker only for the room that is left; with one image present it asks for 2.
        startActivityForResult(ForumImages.pickIntent(this, MAX_IMAGES - images.size()), REQUEST_ALBUM);
    }

    void onCameraClick() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    void onVideoClick() {
        ForumLinkDialog.ask(this, R.string.com_ixtefen_gamecenter_forum_add_video, false, new ForumLinkDialog.Callback() {
            @Override
            public void onLink(String url) {
                // Clearing first makes a new video replace the old one.
                videos.clear();
                videos.add(url);
                showVideo();
            }
        });
    }

    @Override
    public void onVideoDeleteRequested(String videoUrl) {
        // Removes by value, so it clears the single stored URL when the preview reports it.
        videos.remove(videoUrl);
        showVideo();
    }

    void onLinkClick() {
        ForumLinkDialog.ask(this, R.string.com_ixtefen_gamecenter_forum_add_link, false, new ForumLinkDialog.Callback() {
            @Override
            public void onLink(String url) {
                link = url;
                showLink();
            }
        });
    }

    void onRemoveLinkClick() {
        link = null;
        showLink();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the state and the views as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_ALBUM) {
            // The cap is checked again for each entry in case the picker returns more than was
            // asked for.
            for (String image : ForumImages.picked(data)) {
                if (images.size() < MAX_IMAGES) {
                    images.add(image);
                }
            }
        } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // A plain capture intent returns the picture as a Bitmap under "data". It is written
            // to a JPEG so that it becomes a path like the others. On failure savePhoto returns
            // null and nothing is added.
            String photo = savePhoto((Bitmap) data.getExtras().get("data"));
            if (photo != null) {
                images.add(photo);
            }
        } else if (requestCode >= REQUEST_EDIT_IMAGE && requestCode < REQUEST_EDIT_IMAGE + images.size()
                && data != null && data.getStringExtra("EXTRA_IMAGE_URL") != null) {
            // The slot comes from the request code: code 11 replaces images[1]. The range check
            // drops results for slots that no longer exist.
            images.set(requestCode - REQUEST_EDIT_IMAGE, data.getStringExtra("EXTRA_IMAGE_URL"));
        }
        // Redraws after every accepted result, even when no branch matched.
        showImages();
    }

    private String savePhoto(Bitmap photo) {
        try {
            return ForumImages.saveJpeg(this, photo, "forum_photo_");
        } catch (IOException e) {
            // A write failure is reported with the send-failed message and null is returned.
            showMessage(R.string.com_ixtefen_gamecenter_forum_send_failed);
            return null;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (importDraftItem != null) {
            // The import item shows only while a draft is stored for this forum. The draft is read
            // on every menu preparation.
            importDraftItem.setVisible(ForumDrafts.load(this, forumId) != null);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    void importDraft() {
        ThreadDraftData draft = ForumDrafts.load(this, forumId);
        if (draft != null) {
            editTitle.setText(draft.title);
            editContent.setText(draft.content);
            // A draft replaces the images instead of adding to them. Videos are left alone because
            // the draft carries none.
            images.clear();
            if (draft.images != null) {
                images.addAll(draft.images);
            }
            link = draft.link;
            showLink();
            showImages();
        }
    }

    void onSendClick() {
        String title = editTitle.getText().toString().trim();
        // Both checks use trimmed text, so "  hi " counts as 2 characters, yet the content is sent
        // untrimmed.
        int length = editContent.getText().toString().trim().length();
        if (title.length() == 0 || length == 0 || length > MAX_LENGTH) {
            // Checks run in a fixed order: empty title first, then empty content, then content
            // that is too long.
            showMessage(title.length() == 0 ? R.string.com_ixtefen_gamecenter_forum_empty_title
                    : length == 0 ? R.string.com_ixtefen_gamecenter_forum_empty_content : R.string.com_ixtefen_gamecenter_forum_content_too_long);
            return;
        }
        ThreadData thread = new ThreadData();
        // the screens carry thread ids as long, the forum service as int
        thread.thread_id = threadEditData == null ? 0 : (int) threadEditData.threadId;
        thread.forum_id = forumId;
        thread.title = title;
        thread.content = editContent.getText().toString();
        String cookie = sessionKey == null ? AppState.getInstance().getSessionKey() : sessionKey;
        // The loading view stays up until onNext or onError hides it.
        showLoading(false);
        execute(new ForumThreadRequest(thread, images, link, videos, cookie), new SimpleSubscriber() {
            @Override
            public void onNext(Object saved) {
                sent = true;
                // The draft is removed on success so the posted text isn't offered again for
                // import.
                ForumDrafts.remove(BaseForumEditActivity.this, forumId);
                hideLoading();
                // The returned id comes from the ThreadData the service sent back, not from the
                // request.
                setResult(Activity.RESULT_OK, new Intent().putExtra("thread_id", ((ThreadData) saved).thread_id));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
                showMessage(R.string.com_ixtefen_gamecenter_forum_send_failed);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A draft is saved only when the title or content has text. Images or a link on their own
        // are not saved.
        if (!sent && (editTitle.length() > 0 || editContent.length() > 0)) {
            ForumDrafts.save(this, forumId, editTitle.getText().toString(), editContent.getText().toString(), images, link);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The preview pauses and resumes together with the screen.
        videoPreviewView.pauseVideo();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPreviewView.resumeVideo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        videoPreviewView.saveState(outState);
    }
}
