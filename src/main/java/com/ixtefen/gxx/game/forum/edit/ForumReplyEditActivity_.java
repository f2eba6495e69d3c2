/*
 * Binds the reply editing screen's views and intent extras to fields inherited from the reply edit
 * base activity, and provides a builder that starts the screen. As in onCreate, the activity's
 * notifier is made current, the activity registers itself and loads forumId, threadId and
 * replyEditData, and then the base onCreate runs. Each setContentView call triggers onViewChanged,
 * which looks up the author, content, editor, tag, count and send views and routes clicks on the
 * root, tag and send views to base handlers. setIntent refreshes the extras, and
 * ReplyEditIntentBuilder writes the keys that loadExtras reads.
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
import android.widget.TextView;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.comment.lib.ui.GMEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumReplyEditActivity_
    extends BaseReplyEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the setContentView overrides fire it, and it is current only for the
     * span of onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is active while the base class sets up its views
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // The extras are loaded before super.onCreate so that replyEditData is available to the
        // base when it builds the screen.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so this activity's listener stays
        // attached only to its own notifier.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        // Unchecked cast; a widget of the wrong type fails at the assignment in onViewChanged, not
        // here.
        return ((T) findViewById(id));
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is attached; the other two overloads keep the same order.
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
     * Callers chain setForumId, setThreadId and setReplyEditData on the returned builder before
     * starting it.
     */
    public static ForumReplyEditActivity_.ReplyEditIntentBuilder createBuilder(Context context) {
        return new ForumReplyEditActivity_.ReplyEditIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        authorAvatarView = ((ImageView) hasViews.internalFindViewById(R.id.iv_post_author));
        authorView = ((TextView) hasViews.internalFindViewById(R.id.tv_post_author));
        contentView = ((TextView) hasViews.internalFindViewById(R.id.tv_post_content));
        // The editor is cast to GMEditText, so the layout must declare that exact widget type
        // under this id.
        editText = ((GMEditText) hasViews.internalFindViewById(R.id.et_editor));
        tagButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_btn_tag));
        textCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_text_count));
        sendButton = ((TextView) hasViews.internalFindViewById(R.id.tv_btn_send));
        {
            // The root view is not kept in a field; only a click listener calling onRootClick is
            // attached, and only if the view exists.
            View view = hasViews.internalFindViewById(R.id.root);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onRootClick();
                    }
                }
                );
            }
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
    }

    private void loadExtras() {
        // Only keys that are present overwrite their fields. With a null bundle, forumId and
        // threadId keep their defaults and replyEditData stays as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("EXTRA_FORUM_ID")) {
                forumId = extras_.getLong("EXTRA_FORUM_ID");
            }
            if (extras_.containsKey("EXTRA_THREAD_ID")) {
                threadId = extras_.getLong("EXTRA_THREAD_ID");
            }
            if (extras_.containsKey("EXTRA_REPLY_EDIT_DATA")) {
                replyEditData = ((ReplyEditUIData) extras_.getParcelable("EXTRA_REPLY_EDIT_DATA"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps the fields in step with the newest intent; bound views are not refreshed here.
        loadExtras();
    }

    public static class ReplyEditIntentBuilder
        extends ActivityIntentBuilder<ForumReplyEditActivity_.ReplyEditIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public ReplyEditIntentBuilder(Context context) {
            super(context, ForumReplyEditActivity_.class);
        }

        public ForumReplyEditActivity_.ReplyEditIntentBuilder setForumId(long forumId) {
            return super.extra("EXTRA_FORUM_ID", forumId);
        }

        public ForumReplyEditActivity_.ReplyEditIntentBuilder setThreadId(long threadId) {
            return super.extra("EXTRA_THREAD_ID", threadId);
        }

        public ForumReplyEditActivity_.ReplyEditIntentBuilder setReplyEditData(ReplyEditUIData replyEditData) {
            return super.extra("EXTRA_REPLY_EDIT_DATA", replyEditData);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher priority is support fragment (without lastOptions), then platform fragment,
            // then an Activity context through ActivityCompat, so the result reaches whichever of
            // these started the screen.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can come back; the intent is
                        // started and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
