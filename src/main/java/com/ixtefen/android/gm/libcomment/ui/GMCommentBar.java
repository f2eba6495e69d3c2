/*
 * Horizontal action bar with an edit field, a comment count, a like button and a share button.
 * init inflates the layout and routes each clickable view to this bar's onClick, which passes the
 * tap to the OnInteractListener when one is set. setData, setCommentCount and setLiked change only
 * what is displayed.
 */
package com.ixtefen.android.gm.libcomment.ui;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.R;
import com.ixtefen.android.gm.libcomment.data.comment.CommentStats;
import com.ixtefen.android.gm.libcomment.util.CommentCountFormatter;
import com.ixtefen.android.gm.libcomment.util.ViewAnimator;

public class GMCommentBar extends LinearLayout implements View.OnClickListener {
    private ImageView likeIcon;
    private TextView commentCountView;
    private View shareButton;
    private TextView editView;
    /**
     * Stays null until setOnInteractListener is called; while it is null, every tap is ignored.
     */
    private OnInteractListener interactListener;

    public GMCommentBar(Context context) {
        super(context);
        init();
    }

    public GMCommentBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public GMCommentBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.interactListener = listener;
    }

    /**
     * Every constructor calls this after super. The findViewById lookups work only after inflate
     * attaches the layout as children of this bar, and the fields must be assigned here before any
     * setter runs.
     */
    private void init() {
        inflate(getContext(), R.layout.gm_libcomment_view_comment_bar, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.gm_libcomment_height_comment_bar));
        setBackgroundResource(R.color.gm_libcomment_bg_comment_bar);
        this.editView = (TextView) findViewById(R.id.gm_libcomment_tv_comment_bar_edit);
        this.editView.setOnClickListener(this);
        this.commentCountView = (TextView) findViewById(R.id.gm_libcomment_tv_comment_bar_comment_count);
        // Hidden until setCommentCount gets a count above zero.
        this.commentCountView.setVisibility(View.GONE);
        this.likeIcon = (ImageView) findViewById(R.id.gm_libcomment_iv_comment_bar_btn_like);
        // The comment and like buttons are containers found by id; only the like icon inside is
        // kept, so setLiked can swap its image.
        findViewById(R.id.gm_libcomment_layout_comment_bar_btn_comment).setOnClickListener(this);
        findViewById(R.id.gm_libcomment_layout_comment_bar_btn_like).setOnClickListener(this);
        this.shareButton = findViewById(R.id.gm_libcomment_layout_comment_bar_btn_share);
        this.shareButton.setOnClickListener(this);
    }

    public void setHintText(@StringRes int i) {
        this.editView.setText(i);
    }

    public void setHintText(String hint) {
        this.editView.setText(hint);
    }

    /**
     * A null stats object leaves the bar unchanged, and the like state is applied without
     * animation.
     */
    public void setData(CommentStats stats) {
        if (stats != null) {
            setCommentCount(stats.commentCount);
            setLiked(stats.liked, false);
        }
    }

    public void setEnableShare(boolean enabled) {
        // A hidden share button takes no space.
        this.shareButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero or negative counts hide the view instead of showing "0"; a count of 12 makes it visible
     * with the text from CommentCountFormatter.format(12).
     */
    public void setCommentCount(int count) {
        if (count <= 0) {
            this.commentCountView.setVisibility(View.GONE);
            return;
        }
        this.commentCountView.setVisibility(View.VISIBLE);
        this.commentCountView.setText(CommentCountFormatter.format(count));
    }

    /**
     * The image is swapped before the ViewAnimator.scale call with 0.8 and 1.0, so that call acts
     * on the new icon; setData passes animate=false.
     */
    public void setLiked(boolean liked, boolean animate) {
        if (liked) {
            this.likeIcon.setImageResource(R.drawable.lol_ic_like_active);
        } else {
            this.likeIcon.setImageResource(R.drawable.lol_ic_like_default);
        }
        if (animate) {
            ViewAnimator.scale(this.likeIcon, 0.8f, 1.0f);
        }
    }

    @Override
    public void onClick(View view) {
        // A single handler serves all four clickable views, so it compares ids one by one; with no
        // listener set, nothing happens, and the like button is not disabled either.
        if (this.interactListener != null) {
            if (view.getId() == R.id.gm_libcomment_tv_comment_bar_edit) {
                this.interactListener.onEditClick();
            } else if (view.getId() == R.id.gm_libcomment_layout_comment_bar_btn_comment) {
                this.interactListener.onCommentClick();
            } else if (view.getId() == R.id.gm_libcomment_layout_comment_bar_btn_like) {
                // Block repeated like taps for a second.
                view.setEnabled(false);
                // ReenableViewRunnable is posted to the tapped view with a 1000 ms delay, and the
                // listener is called only after the button is disabled.
                view.postDelayed(new ReenableViewRunnable(this, view), 1000);
                this.interactListener.onLikeClick();
            } else if (view.getId() == R.id.gm_libcomment_layout_comment_bar_btn_share) {
                this.interactListener.onShareClick();
            }
        }
    }
}
