/*
 * A tab header for GGScrollableTabLayout that inflates the tab header layout, shows a title and
 * keeps a badge view hidden until a caller shows it through getBadgeView. The tab layout's
 * onSelected and onDeselected calls update the selected field and pass the same value to
 * setSelected, so selector states in the inflated layout follow the current tab.
 */
package com.ixtefen.gamecenter.ui.control.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtefen.gamecenter.resources.IdRes;
import com.ixtefen.gamecenter.resources.ResLayout;
import com.ixtefen.gamecenter.resources.ResString;
import com.ixtefen.gamecenter.ui.control.CircleBackgroundTextView;

public class BaseBadgeTabHeaderView extends GGScrollableTabLayout.TabView {
    protected boolean selected;
    /** The header of a lone tab (which stays as it is when selected). */
    protected boolean singleTab;
    protected TextView titleView;
    private final String title;
    private final int headerHeight;
    private CircleBackgroundTextView badgeView;

    public BaseBadgeTabHeaderView(Context context, String title, int tabHeight) {
        super(context);
        // A null or empty title falls back to the discover label string.
        this.title = TextUtils.isEmpty(title) ? getResources().getString(ResString.com_ixtefen_gamecenter_label_discover) : title;
        headerHeight = tabHeight;

        // Inflated without a parent, so the container's layout params are set explicitly below,
        // using the given tab height.
        final View container = inflate(getContext(), ResLayout.com_ixtefen_gamecenter_tab_header, null);
        titleView = (TextView) container.findViewById(IdRes.title);
        badgeView = (CircleBackgroundTextView) container.findViewById(IdRes.badge);
        badgeView.setVisibility(View.GONE);

        titleView.setText(this.title);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        addView(container);
    }

    public CircleBackgroundTextView getBadgeView() {
        return badgeView;
    }

    public final boolean isTabSelected() {
        return selected;
    }

    @Override
    public void onSelected() {
        super.onSelected();
        // The assignment stores the value in the field and passes that same value on.
        setSelected(selected = true);
    }

    @Override
    public void onDeselected() {
        super.onDeselected();
        setSelected(selected = false);
    }
}
