/*
 * Base for a chat row inside a list: a horizontal layout with an avatar, a bubble that wraps a
 * content view, and a status area. The row is mirrored by alignment: right rows put the avatar on
 * the right, and left rows put it on the left with a name line above the bubble. All construction
 * goes through setupViews, which calls overridable hooks (hasBubble, createContentView,
 * setBubbleWidth, layoutWithAvatar) from the constructor, before any subclass field initializer or
 * constructor body runs. Alignment must therefore come through the constructor; a later
 * setChatAlignment call does not rebuild the layout.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.app.ScreenInfo;
import com.ixtefen.gamecenter.model.AvatarLoader;
import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.util.ResourceUtils;
import com.ixtefen.gamecenter.ui.control.UserProfileImageView;
import com.ixtefen.gas.R;

public abstract class BBBaseItemUIView extends LinearLayout
{
    protected static final int paddingUnit = Dimens.PADDING;
    protected static final int avatarMargin = Dimens.UNIT * 8;
    protected static final int avatarSize = Dimens.SIZE * 4;
    /**
     * Computed once, when the class loads, from the screen width. For example, with a width of
     * 1080, Dimens.UNIT of 2 and Dimens.SIZE of 24, avatarSize is 96 and the cap is 1080 - 160 -
     * 96 = 824.
     */
    protected static int maxBubbleWidth = ScreenInfo.width - Dimens.UNIT * 80 - avatarSize;
    /**
     * The field initializer runs before the constructor body, so setChatAlignment in the
     * two-argument constructor replaces this default before setupViews reads it.
     */
    protected int alignment = Gravity.RIGHT;
    protected String messageKey = null;
    private TextView nameView;
    private UserProfileImageView avatarView;
    private RelativeLayout contentLayout;
    private RelativeLayout bubbleLayout;
    private ImageView sendStatusIcon;

    public BBBaseItemUIView(Context context)
    {
        super(context);
        setupViews(context);
    }

    public BBBaseItemUIView(Context context, int alignment)
    {
        super(context);
        setChatAlignment(alignment);
        setupViews(context);
    }

    public BBBaseItemUIView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(Context context)
    {
        // AbsListView params are used because the row is an item of a list view. The gravity
        // pushes the children toward the row's side.
        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(alignment);
        setOrientation(HORIZONTAL);
        this.bubbleLayout = new BubbleLayout(this, context);
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This bottom margin is the row's spacing; BBBaseFooterItemUIView moves it onto its
        // footer.
        bubbleParams.setMargins(0, 0, 0, avatarMargin * 2);
        bubbleParams.gravity = (Gravity.TOP | alignment);
        // The padding is doubled on the side facing the avatar, and the bubble keeps 6 units from
        // it. When hasBubble is false, no background or padding is set here.
        if (alignment == Gravity.RIGHT)
        {
            if (hasBubble())
            {
                bubbleLayout.setBackgroundResource(R.drawable.bck_chatpop_right);
                bubbleLayout.setPadding(paddingUnit, paddingUnit, 2 * paddingUnit, paddingUnit);
            }
            bubbleParams.rightMargin = (6 * Dimens.UNIT);
        }
        else
        {
            if (hasBubble())
            {
                bubbleLayout.setBackgroundResource(R.drawable.bck_chatpop_left);
                bubbleLayout.setPadding(2 * paddingUnit, paddingUnit, paddingUnit, paddingUnit);
            }
            bubbleParams.leftMargin = (6 * Dimens.UNIT);
        }
        bubbleLayout.setLayoutParams(bubbleParams);
        bubbleLayout.setId(R.id.chatview_bubble_layout);
        contentLayout = new RelativeLayout(context);
        avatarView = new UserProfileImageView(context);
        avatarView.setId(R.id.avatarID);
        int size = avatarSize;
        LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(size, size);
        if (alignment == Gravity.RIGHT)
        {
            avatarParams.setMargins(0, 0, avatarMargin, 0);
        }
        else
        {
            avatarParams.setMargins(avatarMargin, 0, 0, 0);
        }
        avatarView.setLayoutParams(avatarParams);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.bottomMargin = paddingUnit * 3;
        contentLayout.setLayoutParams(contentParams);
        contentParams.leftMargin = paddingUnit;
        // Only right rows get a send-status icon, so setSendingStatus does nothing on left rows.
        // alignWithParent makes the parent the anchor when no view with timeLabelID can be found.
        if (alignment == Gravity.RIGHT)
        {
            sendStatusIcon = new ImageView(context);
            sendStatusIcon.setId(R.id.sendStatusID);
            RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusParams.rightMargin = avatarMargin;
            statusParams.alignWithParent = true;
            statusParams.addRule(RelativeLayout.CENTER_VERTICAL);
            statusParams.addRule(RelativeLayout.RIGHT_OF, R.id.timeLabelID);
            contentLayout.addView(sendStatusIcon, statusParams);
        }
        // The content view is created before setBubbleWidth so subclasses can size it there. Both
        // run before layoutWithAvatar, so a footer built there can read the stored width.
        View contentView = createContentView(context);
        setBubbleWidth(maxBubbleWidth);
        if (contentView != null)
        {
            contentView.setId(R.id.rowLayoutID);
            // Existing params are cast to RelativeLayout params, so a subclass that sets params on
            // its content view must use that type. When there are no params, a wrap-content pair
            // is created.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            if (layoutParams == null)
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            bubbleLayout.addView(contentView, layoutParams);
        }
        layoutWithAvatar(contentLayout, bubbleLayout, avatarView);
    }

    /**
     * Default arrangement without a footer. Right rows are status area, bubble, avatar; left rows
     * are avatar, a column of name and bubble, then the status area. The status area sits at the
     * bottom with the same margins either way.
     */
    protected void layoutWithAvatar(RelativeLayout contentLayout, RelativeLayout bubbleLayout, UserProfileImageView avatarView)
    {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 0, paddingUnit, avatarMargin * 2);

        if (alignment == Gravity.RIGHT) {
            addView(contentLayout, params);
            addView(bubbleLayout);
            addView(avatarView);
            return;
        }

        addView(avatarView);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createNameView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(bubbleLayout);
        addView(layout);
        addView(contentLayout, params);
    }

    /**
     * Reapplies background and padding from the current alignment and hasBubble, and clears both
     * when there is no bubble.
     */
    protected final void updateBubbleBackground()
    {
        if (alignment == Gravity.RIGHT)
        {
            if (hasBubble())
            {
                bubbleLayout.setBackgroundResource(R.drawable.bck_chatpop_right);
                bubbleLayout.setPadding(paddingUnit, paddingUnit, 2 * paddingUnit, paddingUnit);
            }
            else
            {
                bubbleLayout.setBackgroundResource(0);
                bubbleLayout.setPadding(0, 0, 0, 0);
            }
        }
        else if (hasBubble())
        {
            bubbleLayout.setBackgroundResource(R.drawable.bck_chatpop_left);
            bubbleLayout.setPadding(2 * paddingUnit, paddingUnit, paddingUnit, paddingUnit);
        }
        else
        {
            bubbleLayout.setBackgroundResource(0);
            bubbleLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Hook read during construction. Returning false leaves the bubble without background or
     * padding.
     */
    protected boolean hasBubble()
    {
        return true;
    }

    public View getClickableView()
    {
        return null;
    }

    /**
     * Called once during construction with maxBubbleWidth, after createContentView. The default
     * ignores it.
     */
    protected void setBubbleWidth(int width)
    {
    }

    protected boolean isFixedWidth()
    {
        return false;
    }

    public final RelativeLayout getBubbleLayout()
    {
        return this.bubbleLayout;
    }

    protected View createContentView(Context context)
    {
        return null;
    }

    public void setSendingStatus(int status)
    {
        if (sendStatusIcon != null)
            sendStatusIcon.setImageDrawable(ResourceUtils.getStatusDrawable(status));
    }

    public void setAvatar(long newVersion, int player_id)
    {
        this.avatarView.setUserId(player_id);
        AvatarLoader.loadUserAvatar(this.avatarView, player_id, newVersion);
    }

    public void setChatAlignment(int alignment)
    {
        this.alignment = alignment;
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    /**
     * Each call makes a new hidden TextView and points nameView at it. Only the left layouts call
     * this, so on right rows nameView stays null and showNameView does nothing.
     */
    public final View createNameView()
    {
        this.nameView = new TextView(getContext());
        this.nameView.setId(R.id.nameID);
        this.nameView.setGravity(Gravity.LEFT);
        this.nameView.setPadding(paddingUnit * 2, 0, 0, paddingUnit);
        this.nameView.setCompoundDrawablePadding(4);
        this.nameView.setTextAppearance(getContext(), R.style.com_ixtefen_gamecenter_time_font_style);
        this.nameView.setVisibility(View.GONE);
        return this.nameView;
    }

    public final void showNameView()
    {
        if (this.nameView != null)
            this.nameView.setVisibility(View.VISIBLE);
    }

    /**
     * Requires createNameView to have run first.
     */
    public void setName(String name)
    {
        this.nameView.setText(name);
    }

    public void setMessageKey(String key)
    {
        this.messageKey = key;
    }
}
