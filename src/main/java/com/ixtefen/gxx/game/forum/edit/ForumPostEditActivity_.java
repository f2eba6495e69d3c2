/*
 * Binds the post editing screen's views and intent extras to fields inherited from the post edit
 * base activity, and provides a builder that starts the screen. In onCreate the activity installs
 * its own notifier, registers itself as listener and reads the extras, and only then runs the base
 * onCreate. Any setContentView call then fires onViewChanged, which looks up each view, attaches
 * click listeners that call the base handlers, and finally calls initViews. setIntent reads the
 * extras again, and PostEditIntentBuilder writes the same keys that loadExtras reads.
 */
package com.ixtefen.gxx.game.forum.edit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtefen.gas.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumPostEditActivity_
    extends BasePostEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. replaceNotifier makes it current, so
     * registerOnViewChangedListener attaches this activity to it, and the setContentView overrides
     * fire it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active while the base class sets up its views
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Registration and extras loading come before super.onCreate, so forumId, threadId and
        // postEditData are already set when views are bound and initViews runs.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so listeners registered later do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Unchecked cast to the type the caller assigns. If the layout holds a different widget
        // type, the ClassCastException surfaces at the assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base has attached the layout, so the lookups in onViewChanged
        // find the inflated views; the other two overloads follow the same order.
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
     * Callers chain setForumId, setThreadId and setPostEditData on the returned builder, then
     * start it.
     */
    public static ForumPostEditActivity_.PostEditIntentBuilder createBuilder(Context context) {
        return new ForumPostEditActivity_.PostEditIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves its field null. Listeners are attached only to
        // non-null buttons; the scroll and text views are assigned without any check.
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        parentPostLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_parent_post));
        parentAuthorView = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_author));
        parentContentView = ((TextView) hasViews.internalFindViewById(R.id.tv_parent_content));
        editorView = ((ForumEditorView) hasViews.internalFindViewById(R.id.editor_view));
        albumButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_album));
        youtubeLinkButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_youtube_link));
        linkButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_link));
        tagButton = ((ImageView) hasViews.internalFindViewById(R.id.btn_tag));
        sendButton = ((View) hasViews.internalFindViewById(R.id.btn_send));
        textCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_text_count));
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
        // Runs last, after every field above is assigned and every listener is attached.
        initViews();
    }

    private void loadExtras() {
        // Each key is read only when present, so an absent extra keeps the field's current value
        // rather than resetting it to 0 or null. If there is no extras bundle, nothing changes.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EXTRA_FORUM_ID")) {
                forumId = extras_.getLong("EXTRA_FORUM_ID");
            }
            if (extras_.containsKey("EXTRA_THREAD_ID")) {
                threadId = extras_.getLong("EXTRA_THREAD_ID");
            }
            if (extras_.containsKey("EXTRA_POST_EDIT_DATA")) {
                postEditData = ((PostEditUIData) extras_.getParcelable("EXTRA_POST_EDIT_DATA"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras from the new intent; views already bound are not looked up again
        // here.
        loadExtras();
    }

    public static class PostEditIntentBuilder
        extends ActivityIntentBuilder<ForumPostEditActivity_.PostEditIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public PostEditIntentBuilder(Context context) {
            super(context, ForumPostEditActivity_.class);
        }

        public ForumPostEditActivity_.PostEditIntentBuilder setForumId(long forumId) {
            return super.extra("EXTRA_FORUM_ID", forumId);
        }

        public ForumPostEditActivity_.PostEditIntentBuilder setThreadId(long threadId) {
            return super.extra("EXTRA_THREAD_ID", threadId);
        }

        public ForumPostEditActivity_.PostEditIntentBuilder setPostEditData(PostEditUIData postEditData) {
            return super.extra("EXTRA_POST_EDIT_DATA", postEditData);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses a launcher in priority order: support fragment (which does not pass
            // lastOptions), then platform fragment, then the context as an Activity. For example,
            // with an Activity context and neither fragment set, ActivityCompat delivers the
            // result to that activity under requestCode.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
