/*
 * Binds one comment row of a RecyclerView list. The constructor looks up the child views and
 * caches paddings and the edited suffix; it wires click and long-click handling only when a
 * listener is given. bind stores the data object as the item view's tag, and onClick and
 * onLongClick read it back from there, so they do nothing until a bind has happened. The more,
 * edit, delete and ban actions are laid out by applyActionVisibility, which is called from bind
 * and again whenever the expandable content reports a collapse change. Subclasses vary rows by
 * overriding bind or bindContent.
 */
package com.ixtefen.android.gm.libcomment.ui.commentlist.adapter;

import android.content.res.Resources;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtefen.android.gm.libcomment.ResDimen;
import com.ixtefen.android.gm.libcomment.ResId;
import com.ixtefen.android.gm.libcomment.ResLayout;
import com.ixtefen.android.gm.libcomment.ResString;
import com.ixtefen.android.gm.libcomment.data.comment.GMCommentUIData;
import com.ixtefen.android.gm.libcomment.logic.CommentLogic;
import com.ixtefen.android.gm.libcomment.ui.ViewPaddingUtil;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CollapseChangeListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.CommentActionListener;
import com.ixtefen.android.gm.libcomment.ui.commentlist.GMCommentExpandableTextView;
import com.ixtefen.android.gm.libcomment.util.ViewAnimator;

public class GMCommentHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener,
        CollapseChangeListener {

    /**
     * May be null; when it is, no click or long-click handlers are set and both handler methods
     * return early.
     */
    protected final CommentActionListener listener;

    protected final ImageView senderIcon;

    protected final TextView senderName;

    protected final TextView createTime;

    protected final GMCommentExpandableTextView content;

    protected final ImageView commentButton;

    protected final ImageView likeButton;

    protected final TextView replyCount;

    protected final TextView likeCount;

    protected final TextView moreButton;

    protected final TextView editButton;

    protected final TextView deleteButton;

    protected final TextView banButton;

    /**
     * Cached pixel values: paddingXxs and paddingXs are the two bottom paddings for the content,
     * and paddingMedium is the left gap between action buttons.
     */
    private final int paddingXxs;

    private final int paddingXs;

    private final int paddingMedium;

    /**
     * Built once per holder from a middle-dot separator and the localized edited string, and
     * appended to the create time of edited comments.
     */
    private final String editedSuffix;

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    public static GMCommentHolder create(ViewGroup parent, CommentActionListener listener) {
        return new GMCommentHolder(LayoutInflater.from(parent.getContext())
                .inflate(ResLayout.gm_libcomment_list_item_comment, parent, false), listener);
    }

    protected GMCommentHolder(View itemView, CommentActionListener listener) {
        super(itemView);
        this.listener = listener;

        final Resources resources = itemView.getResources();
        paddingXxs = resources.getDimensionPixelOffset(ResDimen.gm_libcomment_padding_xxs);
        paddingXs = resources.getDimensionPixelOffset(ResDimen.gm_libcomment_padding_xs);
        paddingMedium = resources.getDimensionPixelSize(ResDimen.gm_libcomment_padding_m);
        editedSuffix = " \u00b7 " + resources.getString(ResString.gm_libcomment_edited);

        senderIcon = (ImageView) itemView.findViewById(ResId.gm_libcomment_iv_comment_sender_icon);
        commentButton = (ImageView) itemView.findViewById(ResId.gm_libcomment_iv_btn_comment);
        likeButton = (ImageView) itemView.findViewById(ResId.gm_libcomment_iv_btn_like);
        senderName = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_sender_name);
        replyCount = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_reply_count);
        likeCount = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_like_count);
        createTime = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_create_time);
        content = (GMCommentExpandableTextView) itemView
                .findViewById(ResId.gm_libcomment_tv_comment_content);

        moreButton = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_btn_more);
        editButton = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_btn_edit);
        deleteButton = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_btn_delete);
        banButton = (TextView) itemView.findViewById(ResId.gm_libcomment_tv_comment_btn_ban);

        // Everything in this block depends on having a listener; underline flags and the collapse
        // listener below are set in every case.
        if (this.listener != null) {
            // Used as the extra touch margin on all four sides of the reply and like icons.
            final int hitArea = itemView.getResources()
                    .getDimensionPixelOffset(ResDimen.gm_libcomment_padding_l);
            if (senderIcon != null) {
                senderIcon.setOnClickListener(this);
                senderIcon.setOnLongClickListener(this);
            }
            if (senderName != null) {
                senderName.setOnClickListener(this);
                senderName.setOnLongClickListener(this);
            }
            if (commentButton != null) {
                commentButton.setOnClickListener(this);
                commentButton.setOnLongClickListener(this);
                ViewPaddingUtil.expandHitArea(commentButton, hitArea, hitArea, hitArea, hitArea);
            }
            if (likeButton != null) {
                likeButton.setOnClickListener(this);
                likeButton.setOnLongClickListener(this);
                ViewPaddingUtil.expandHitArea(likeButton, hitArea, hitArea, hitArea, hitArea);
            }
            if (moreButton != null) {
                moreButton.setOnClickListener(this);
                moreButton.setOnLongClickListener(this);
            }
            if (editButton != null) {
                editButton.setOnClickListener(this);
                editButton.setOnLongClickListener(this);
            }
            if (deleteButton != null) {
                deleteButton.setOnClickListener(this);
                deleteButton.setOnLongClickListener(this);
            }
            if (banButton != null) {
                banButton.setOnClickListener(this);
                banButton.setOnLongClickListener(this);
            }
            // Content gets only a long-click handler, so a long press on the text reaches the same
            // onCommentLongClick as the rest of the row.
            if (content != null) {
                content.setOnLongClickListener(this);
            }
            itemView.setOnLongClickListener(this);
        }

        if (editButton != null) {
            editButton.setPaintFlags(editButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (deleteButton != null) {
            deleteButton.setPaintFlags(deleteButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (moreButton != null) {
            moreButton.setPaintFlags(moreButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        if (banButton != null) {
            banButton.setPaintFlags(banButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        // Lets the expandable content call back into onCollapseChanged, so the action buttons
        // follow its collapsed state.
        if (content != null) {
            content.setOnCollapseChangeListener(this);
        }
    }

    /**
     * Only senderIcon is null-checked. The other views bound here and in applyActionVisibility
     * must exist in the layout, and data must not be null.
     */
    public void bind(GMCommentUIData data) {
        itemView.setTag(data);

        if (senderIcon != null) {
            CommentLogic.getInstance().loadImage(data.senderAvatar, senderIcon);
        }

        senderName.setText(data.senderName);
        // A count of zero or less clears the text, for example replyCount 0 gives null and 3 gives
        // replyCountText.
        replyCount.setText(data.replyCount > 0 ? data.replyCountText : null);
        likeCount.setText(data.likeCount > 0 ? data.likeCountText : null);
        likeButton.setSelected(data.isLiked);

        createTime.setText(data.isEdited ? data.createTimeText + editedSuffix : data.createTimeText);

        bindContent(data);

        // Comments that are the user's own, edited or viewed by an admin use the smaller bottom
        // padding paddingXxs; all others use paddingXs.
        if (data.isMine || data.isEdited || data.isAdmin) {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                    content.getPaddingRight(), paddingXxs);
        } else {
            content.setPadding(content.getPaddingLeft(), content.getPaddingTop(),
                    content.getPaddingRight(), paddingXs);
        }

        // For example, an admin viewing someone else's comment gets delete and ban but not edit,
        // while one's own comment gets edit and delete but never ban.
        final boolean showEdit = data.isMine;
        final boolean showDelete = data.isMine || data.isAdmin;
        final boolean showBan = !data.isMine && data.isAdmin;

        // The more button's current shown state is passed as the collapsed flag, so a rebind keeps
        // whatever state the content last reported. isShown is also false when an ancestor is
        // hidden.
        applyActionVisibility(moreButton.isShown(), showEdit, showDelete, showBan);
    }

    /**
     * Sets the plain comment text; GMCommentReplyHolder overrides this to add a mention prefix.
     */
    protected void bindContent(GMCommentUIData data) {
        content.setText(data.content);
    }

    @Override
    public void onClick(View v) {
        if (listener == null || !(itemView.getTag() instanceof GMCommentUIData)) {
            return;
        }

        GMCommentUIData commentUIData = (GMCommentUIData) itemView.getTag();
        // The int view id widens to long, so comparisons with the ResId constants still match.
        long id = v.getId();

        if (id == ResId.gm_libcomment_iv_comment_sender_icon
                || id == ResId.gm_libcomment_tv_comment_sender_name) {
            listener.onSenderClick(commentUIData);
        } else if (id == ResId.gm_libcomment_iv_btn_comment) {
            listener.onReplyClick(commentUIData);
        } else if (id == ResId.gm_libcomment_iv_btn_like) {
            // The selected state is flipped locally before the listener hears of the like. The
            // button then stays disabled until LikeResetRunnable runs 1000 ms later.
            likeButton.setSelected(!likeButton.isSelected());
            //play animation
            ViewAnimator.scale(v, 0.8f, 1.0f);
            likeButton.setEnabled(false);
            //add 1000ms latency to click
            likeButton.postDelayed(new LikeResetRunnable(this), 1000);
            listener.onLikeClick(commentUIData);
        } else if (id == ResId.gm_libcomment_tv_comment_btn_edit) {
            listener.onEditClick(commentUIData);
        } else if (id == ResId.gm_libcomment_tv_comment_btn_delete) {
            listener.onDeleteClick(commentUIData);
        } else if (id == ResId.gm_libcomment_tv_comment_btn_more) {
            // Expands the text in place; no listener call is made for this button.
            content.setCollapsed(false);
        } else if (id == ResId.gm_libcomment_tv_comment_btn_ban) {
            listener.onBanClick(commentUIData);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns the listener's answer. It returns false when there is no listener or no bound
        // data, leaving the long press unconsumed.
        return listener != null && itemView.getTag() instanceof GMCommentUIData
                && listener.onCommentLongClick((GMCommentUIData) itemView.getTag());
    }

    @Override
    public final void onCollapseChanged(boolean isCollapsed) {
        applyActionVisibility(isCollapsed, editButton.isShown(), deleteButton.isShown(),
                banButton.isShown());
    }

    /**
     * A visible button gets left padding paddingMedium when some action is shown before it, and 0
     * when it comes first. Collapsed puts more first, so all three are padded. Expanded with edit
     * shown pads delete and ban. Expanded with only delete and ban pads ban alone. Only the left
     * padding changes; the other sides are kept.
     */
    private void applyActionVisibility(boolean isCollapsed, boolean showEdit, boolean showDelete,
            boolean showBan) {
        // editing is only offered when the config allows it
        showEdit = CommentLogic.getInstance().getConfig().editEnabled && showEdit;

        int editButtonPadding = 0;
        int deleteButtonPadding = 0;
        int banButtonPadding = 0;
        if (isCollapsed) {
            //leave a gap after the visible more button
            editButtonPadding = paddingMedium;
            deleteButtonPadding = paddingMedium;
            banButtonPadding = paddingMedium;
        } else if (showEdit) {
            deleteButtonPadding = paddingMedium;
            banButtonPadding = paddingMedium;
        } else if (showDelete) {
            banButtonPadding = paddingMedium;
        }

        // The more button is shown only while the content is collapsed.
        moreButton.setVisibility(isCollapsed ? View.VISIBLE : View.GONE);

        if (showEdit) {
            editButton.setPadding(editButtonPadding, editButton.getPaddingTop(),
                    editButton.getPaddingRight(), editButton.getPaddingBottom());
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }

        if (showDelete) {
            deleteButton.setPadding(deleteButtonPadding, deleteButton.getPaddingTop(),
                    deleteButton.getPaddingRight(), deleteButton.getPaddingBottom());
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        if (showBan) {
            banButton.setPadding(banButtonPadding, banButton.getPaddingTop(),
                    banButton.getPaddingRight(), banButton.getPaddingBottom());
            banButton.setVisibility(View.VISIBLE);
        } else {
            banButton.setVisibility(View.GONE);
        }
    }
}
