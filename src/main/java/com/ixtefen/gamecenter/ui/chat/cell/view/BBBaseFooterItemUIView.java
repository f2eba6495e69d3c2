/*
 * Lays out a chat row with a footer view stacked under its bubble, in place of the base row
 * layout. Subclasses supply the footer through createFooterView. That hook runs from the base
 * constructor while the row is being built, so it may only rely on state set by earlier
 * construction hooks such as setBubbleWidth.
 */
package com.ixtefen.gamecenter.ui.chat.cell.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixtefen.gamecenter.util.Dimens;
import com.ixtefen.gamecenter.ui.control.UserProfileImageView;

public abstract class BBBaseFooterItemUIView extends BBBaseItemUIView
{
    public BBBaseFooterItemUIView(Context context)
    {
        super(context);
    }

    public BBBaseFooterItemUIView(Context context, int alignment)
    {
        super(context, alignment);
    }

    @Override
    protected final void layoutWithAvatar(RelativeLayout contentLayout, RelativeLayout bubbleLayout, UserProfileImageView avatarView)
    {
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The status/time area sits at the bottom of the row.
        contentParams.gravity = Gravity.BOTTOM;
        contentParams.setMargins(0, 0, paddingUnit, BBBaseItemUIView.avatarMargin * 2);
        // The footer takes over the bubble's bottom margin
        LinearLayout.LayoutParams bubbleParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
        // The cast holds because base setup gives the bubble LinearLayout params. Moving the
        // margin onto the footer keeps the gap below the whole bubble-and-footer column the same
        // as the gap below a plain row.
        int bottomMargin = bubbleParams.bottomMargin;
        bubbleParams.bottomMargin = 0;
        bubbleLayout.setLayoutParams(bubbleParams);
        View footerView = createFooterView();
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.bottomMargin = bottomMargin;
        // Right rows are ordered status area, column, avatar. Left rows are avatar, a column with
        // the name on top, then the status area. In both, the footer is inset by Dimens.GAP on the
        // avatar side.
        if (this.alignment == Gravity.RIGHT)
        {
            addView(contentLayout, contentParams);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(bubbleLayout);
            footerParams.rightMargin = Dimens.GAP;
            column.addView(footerView, footerParams);
            addView(column);
            addView(avatarView);
        }
        else
        {
            addView(avatarView);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(createNameView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(bubbleLayout);
            footerParams.leftMargin = Dimens.GAP;
            column.addView(footerView, footerParams);
            addView(column);
            addView(contentLayout, contentParams);
        }
    }

    /**
     * Called once per row during construction. The returned view goes under the bubble and takes
     * the bubble's former bottom margin.
     */
    protected abstract View createFooterView();
}
