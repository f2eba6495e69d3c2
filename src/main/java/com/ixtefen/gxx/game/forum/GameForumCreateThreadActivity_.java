/*
 * Binds the forum thread editor's views, click handlers and launch extra onto the base activity.
 * onCreate installs viewHelper as the current notifier so initialize registers this class with it,
 * then restores the previous one. Every setContentView overload notifies viewHelper, which calls
 * onViewChanged to look up views, attach listeners and finally run afterViews.
 */
package com.ixtefen.gxx.game.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.gas.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GameForumCreateThreadActivity_ extends GameForumCreateThreadBaseActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initialize runs before super.onCreate, so forumData is loaded and the listener
        // registered before the base sets its layout.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification the view fields would stay null and no click handler would be
        // attached.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        albumButton = (ImageView) hasViews.findViewById(R.id.btn_album);
        cameraButton = (ImageView) hasViews.findViewById(R.id.btn_camera);
        linkButton = (ImageView) hasViews.findViewById(R.id.btn_link);
        sendButton = hasViews.findViewById(R.id.btn_send);
        linkLayout = hasViews.findViewById(R.id.layout_link);
        removeLinkButton = hasViews.findViewById(R.id.btn_remove_link);
        titleEdit = (EditText) hasViews.findViewById(R.id.edit_title);
        contentEdit = (EditText) hasViews.findViewById(R.id.edit_content);
        linkText = (TextView) hasViews.findViewById(R.id.text_link);
        leftImage = (ImageView) hasViews.findViewById(R.id.image_left);
        rightTopImage = (ImageView) hasViews.findViewById(R.id.image_right_top);
        rightBottomImage = (ImageView) hasViews.findViewById(R.id.image_right_bottom);
        countText = (TextView) hasViews.findViewById(R.id.text_count);
        imagesLayout = hasViews.findViewById(R.id.layout_images);
        // Each listener is attached only if the layout holds that id, so a layout without one of
        // these views skips that handler instead of failing.
        if (imagesLayout != null) {
            imagesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onImagesClick();
                }
            });
        }
        if (linkButton != null) {
            linkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onLinkClick();
                }
            });
        }
        if (removeLinkButton != null) {
            removeLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onRemoveLinkClick();
                }
            });
        }
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onSendClick();
                }
            });
        }
        if (albumButton != null) {
            albumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onAlbumClick();
                }
            });
        }
        if (cameraButton != null) {
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GameForumCreateThreadActivity_.this.onCameraClick();
                }
            });
        }
        // Runs after every view field is set, so afterViews can use any of them.
        afterViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // If the key is absent, forumData keeps its previous value rather than being cleared.
            if (extras_.containsKey("EXTRA_FORUM_DATA")) {
                forumData = extras_.getString("EXTRA_FORUM_DATA");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras so a replacement intent updates forumData.
        super.setIntent(newIntent);
        loadExtras();
    }
}
