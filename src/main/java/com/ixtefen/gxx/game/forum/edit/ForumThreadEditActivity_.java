/*
 * Binds the thread creation or editing screen's views, its options menu and its intent extras to
 * fields inherited from the thread edit base activity, and provides a builder that starts the
 * screen. During onCreate the activity's notifier is made current, the activity registers itself
 * and reads forumId and threadEditData, and then the base onCreate runs. setContentView triggers
 * onViewChanged, which looks up title, editor, toolbar and category views, routes their clicks to
 * base handlers and calls initViews. The menu adds an import-draft item whose selection calls
 * onImportDraftClick. ThreadEditIntentBuilder writes the same keys loadExtras reads.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumThreadEditActivity_
    extends BaseThreadEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier, fired from every setContentView overload.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active while the base class sets up its views
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Extras are read before the base onCreate, so threadEditData and forumId are set before
        // any view binding or initViews.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, limiting this registration to the span of
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification fires after the layout is in place, so the findViewById calls made from
        // onViewChanged succeed.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Callers chain setForumId and setThreadEditData, then start the screen.
     */
    public static ForumThreadEditActivity_.ThreadEditIntentBuilder createBuilder(Context context) {
        return new ForumThreadEditActivity_.ThreadEditIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave their fields null. Listeners are attached only to non-null buttons,
        // while the scroll, title, editor and count views are assigned unchecked.
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        titleEdit = ((EditText) hasViews.internalFindViewById(R.id.edit_title));
        editorView = ((ForumEditorView) hasViews.internalFindViewById(R.id.editor_view));
        albumButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_album));
        youtubeLinkButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_youtube_link));
        linkButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_link));
        tagButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_tag));
        sendButton = ((View) hasViews.internalFindViewById(R.id.btn_send));
        textCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_text_count));
        categoryButton = ((TextView) hasViews.internalFindViewById(R.id.tv_btn_category));
        // The category button is wired first, but each listener is independent, so the order does
        // not matter.
        if (categoryButton!= null) {
            categoryButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCategoryClick();
                }
            }
            );
        }
        if (albumButton!= null) {
            albumButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAlbumClick();
                }
            }
            );
        }
        if (linkButton!= null) {
            linkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onLinkClick();
                }
            }
            );
        }
        if (youtubeLinkButton!= null) {
            youtubeLinkButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onYoutubeLinkClick();
                }
            }
            );
        }
        if (tagButton!= null) {
            tagButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTagClick();
                }
            }
            );
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSendClick();
                }
            }
            );
        }
        // Called only after all fields and listeners are in place.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu before calling super, so the base sees the item already present;
        // draftMenuItem holds the item for later use, or null if the menu lacks it.
        getMenuInflater().inflate(R.menu.option_forum_create, menu);
        draftMenuItem = menu.findItem(R.id.action_import_draft);
        // The base's return value decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the import-draft item as handled; every other item falls through to
        // the base.
        if (item.getItemId() == R.id.action_import_draft) {
            onImportDraftClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadExtras() {
        // Unlike the post and reply screens, only the forum id and the thread edit data are read;
        // a key that is absent leaves its field untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EXTRA_FORUM_ID")) {
                forumId = extras_.getLong("EXTRA_FORUM_ID");
            }
            if (extras_.containsKey("EXTRA_THREAD_EDIT_DATA")) {
                threadEditData = ((ThreadEditUIData) extras_.getParcelable("EXTRA_THREAD_EDIT_DATA"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Refreshes forumId and threadEditData from the replacing intent.
        loadExtras();
    }

    public static class ThreadEditIntentBuilder
        extends ActivityIntentBuilder<ForumThreadEditActivity_.ThreadEditIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ThreadEditIntentBuilder(Context context) {
            super(context, ForumThreadEditActivity_.class);
        }

        public ForumThreadEditActivity_.ThreadEditIntentBuilder setForumId(long forumId) {
            return super.extra("EXTRA_FORUM_ID", forumId);
        }

        public ForumThreadEditActivity_.ThreadEditIntentBuilder setThreadEditData(ThreadEditUIData threadEditData) {
            return super.extra("EXTRA_THREAD_EDIT_DATA", threadEditData);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Same launcher priority as the other screens: support fragment without options, then
            // platform fragment, then Activity context. A plain context falls back to
            // startActivity and drops requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
