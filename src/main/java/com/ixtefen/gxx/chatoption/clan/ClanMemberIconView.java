/*
 * Shows a list of clan members as a horizontal row of circular avatar icons and reports which
 * member was tapped. setData reuses the existing child views, adds new ones as needed and binds
 * each member to one icon by way of the view tag. layoutIcons then hides every icon from the first
 * one that would overflow the width known from onSizeChanged. The width field is shared by both
 * paths, so icons are only trimmed once a size has been measured.
 */
package com.ixtefen.gxx.chatoption.clan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtefen.gas.R;
import com.ixtefen.gxx.base.util.ImageLoader;
import com.ixtefen.gxx.commons.ui.DisplayDimens;
import com.ixtefen.gxx.commons.widget.GGCircleImageView;

import java.util.List;

/**
 * Shows clan members as row of icons.
 */
public class ClanMemberIconView extends LinearLayout implements View.OnClickListener {

    /**
     * Icon sizes are fixed multiples of the shared display units. Every icon gets the same width
     * plus a right margin, and layoutIcons sums exactly these values.
     */
    private static final int iconSize = DisplayDimens.ICON_UNIT * 2;
    private static final int iconMargin = (int)(DisplayDimens.MARGIN_UNIT * 1.5);

    private OnInteractListener listener;
    /**
     * Last measured width. It stays 0 until the first onSizeChanged, and until then layoutIcons
     * does nothing.
     */
    private int width;

    //region interaction

    public interface OnInteractListener {
        void onMemberClick(ClanMember member);
    }

    public void setOnInteractListener(OnInteractListener listener) {
        this.listener = listener;
    }

    //endregion

    //region constructors
    public ClanMemberIconView(Context context) {
        super(context);
    }

    public ClanMemberIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClanMemberIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    //endregion

    public void setData(List<ClanMember> clanMembers) {
        //hide all icons first
        int childCount = getChildCount();
        // Views are never removed, only hidden, so a shorter list reuses the existing icons. For
        // example, 5 icons and 2 members leaves 3 icons GONE.
        for (int i=0; i<childCount; ++i) {
            getChildAt(i).setVisibility(GONE);
        }

        // A null list leaves every icon hidden.
        if (clanMembers == null) return;

        int i = Math.max(0, childCount);

        //add more children if we need to
        if (i < clanMembers.size()) {
            // Adds only the shortfall. With 3 existing children and 5 members, 2 icons are
            // created, giving 5 children.
            for (; i < clanMembers.size(); ++i) {
                ImageView iconView = createIconView();
                // New icons go in at index 0. Binding always starts from index 0, so the new icons
                // are used first.
                addView(iconView, 0); //add new views at beginning
            }
        }

        //update the icons
        for (i=0; i<clanMembers.size(); ++i) {
            // Binds members to children 0..size-1 in list order, and the tag lets onClick recover
            // the member.
            ClanMember member = clanMembers.get(i);
            ImageView iconView = (ImageView)getChildAt(i);
            iconView.setVisibility(VISIBLE);
            ImageLoader.load(iconView.getContext(), iconView, member.iconUrl);
            iconView.setTag(member);
            iconView.setOnClickListener(this);
        }

        //relayout already visible icons
        layoutIcons();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Relayout only when the width really changed, so a height-only change does not re-run the
        // fit check.
        if (width != w) {
            width = w;
            layoutIcons();
        }
    }

    /**
     * hides icon views if they don't fit the width
     */
    private void layoutIcons() {
        // Without a measured width every icon would look like it overflows, so the check is
        // skipped until onSizeChanged sets it.
        if (width == 0) return;

        int childCount = getChildCount();
        int widthSum = 0;
        // The space left after padding. For example, a width of 220 with padding 10 on each side
        // leaves 200.
        int targetWidth = width - getPaddingLeft() - getPaddingRight();

        for (int i=0; i<childCount; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            //calculate icon body size + margin
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int childWidth = 0;
            // Children whose layout params are not LinearLayout params count as zero width and
            // never trigger hiding.
            if (lp instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)lp;
                childWidth += llp.width;
                childWidth += llp.leftMargin;
                childWidth += llp.rightMargin;
            }
            // Running total of the visible icons. With icons 48 wide and a 12 margin, each one
            // adds 60. Against a target of 200, the fourth icon reaches 240 and it and everything
            // after it are hidden. This method only hides icons, so they show again only after the
            // next setData.
            widthSum += childWidth;

            //check if icon still fits
            if (widthSum > targetWidth) {
                //hide this icon and others after this that would spill out out of bounds
                child.setVisibility(GONE);
                for (int j=i+1; j<childCount; ++j) {
                    getChildAt(j).setVisibility(GONE);
                }
                return;
            }
        }
    }

    private ImageView createIconView() {
        GGCircleImageView iconView = new GGCircleImageView(getContext());
        applyIconLayout(iconView);
        iconView.setTintColorList(R.color.com_ixtefen_gamecenter_img_tint_selector);
        return iconView;
    }

    private void applyIconLayout(ImageView iconView) {
        // Fixed square size. A right margin alone is enough to space the icons.
        LinearLayout.LayoutParams llp = new LayoutParams(iconSize, iconSize);
        llp.rightMargin = iconMargin;
        iconView.setLayoutParams(llp);
    }

    //region events

    @Override
    public void onClick(View v) {
        // Clicks with no listener, or on a view without a ClanMember tag, are ignored.
        if (listener == null) return;
        Object tag = v.getTag();
        if (tag instanceof ClanMember) {
            listener.onMemberClick((ClanMember)tag);
        }
    }

    //endregion

}
